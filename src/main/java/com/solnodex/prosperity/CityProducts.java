/*
 * Loads the product list for the city chosen earlier and shows it in a vertical RecyclerView.
 * onCreate starts an asynchronous Retrofit request whose URL ends with Global.cityId, then
 * attaches RecyclerViewAdapter2 over an empty list. The callback later fills that same list with
 * Model rows and notifies the adapter. The raw response is also stored in the static mListPost,
 * readable through getList, and a spinner stays visible until a response or failure arrives.
 */
package com.solnodex.prosperity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CityProducts extends AppCompatActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared with the adapter by reference, so rows added in the callback appear after
     * notifyDataSetChanged.
     */
    private ArrayList<Model> list;
    private ProgressBar progressBar;

    // here is baseUrl we use for get list of Products.
    private String baseURL;
    /**
     * Static, so it outlives this activity and holds the last response that had a body; it stays
     * null until one arrives.
     */
    public static List<WPPost> mListPost;
    public static List<WPPost> getList() {
        return mListPost;
    }

    private RecyclerViewAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_products);
        setTitle("Harbor Rewards");

        recyclerView = findViewById(R.id.recycler_view_city);
        progressBar = findViewById(R.id.progressbar);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        list = new ArrayList<>();

        getRetrofit();

        // The request is enqueued before the adapter exists, but Retrofit delivers the callback on
        // the main thread after onCreate returns, by which time adapter is set.
        adapter = new RecyclerViewAdapter2(list, this);

        recyclerView.setAdapter(adapter);
    }

    public void getRetrofit(){

        baseURL = getString(R.string.shop_url);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create()).build();

        RetrofitArrayApi api = retrofit.create(RetrofitArrayApi.class);
        // The full URL, base included, goes to getPostInfo, for example shop_url +
        // "/wp-json/wp/v2/product" + "?page=1&status=publish&per_page=80&product_cat=134".
        String url = baseURL + "/wp-json/wp/v2/product"+ Global.cityId;
        Call<List<WPPost>> responseCall = api.getPostInfo(url);

        responseCall.enqueue(new Callback<List<WPPost>>() {
            @Override
            public void onResponse(Call<List<WPPost>> call, Response<List<WPPost>> response) {
                Log.e("mainactivyt"," response "+response.body());
                // A response with no body, such as an error status, is passed to onFailure wrapped
                // in an HttpException, so it gets the same toast and hidden spinner.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                mListPost = response.body();
                // The spinner is hidden on any response with a body, even an empty list. On failure
                // or an error status onFailure hides it, and the list stays empty.
                progressBar.setVisibility(View.GONE);
                for(int i =0;i<response.body().size();i++){
                    Log.e("main "," title "+response.body().get(i).getTitle().getRendered()+" "+ response.body().get(i).getId());
                    // fromHtml turns the content into styled text, and string concatenation keeps
                    // only its plain characters; the replace calls then strip any tag or entity
                    // text left in the result.
                    String desp = Html.fromHtml(response.body().get(i).getContent().getRendered())+"";
                    desp = desp.replace("<p>","");
                    desp = desp.replace("</p>","");
                    desp = desp.replace("<h1>","");
                    desp = desp.replace("</h1>","");
                    desp = desp.replace("#8211;","-");
                    desp = desp.replace("&amp;","&");

                    // The title does not go through fromHtml, so only these three entities are
                    // decoded: "&#8211;" to "-", "&#038;" to "&", and "&#8217;" to a right single
                    // quote.
                    String title = response.body().get(i).getTitle().getRendered().replace("&#8211;","-");
                    title = title.replace("&#038;","&");
                    title = title.replace("&#8217;","\u2019");

                    // Each post becomes one image-type row of title, cleaned description and image
                    // source, in response order; three posts give three rows.
                    list.add(new Model(Model.IMAGE_TYPE,title
                            , desp, response.body().get(i).getImages().getSrc() ));

                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<WPPost>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(CityProducts.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
