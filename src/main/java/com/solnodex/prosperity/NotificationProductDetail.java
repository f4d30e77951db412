/*
 * Shows a single product chosen by a push notification. It reads the target id from
 * Global.notification, which MainActivity sets before starting this screen. It then fetches the
 * first page of up to 100 products and keeps only the rows whose id equals that value, in a
 * vertical list. Title and content text get the same clean-up as MainActivity's featured list, and
 * Back leads to a fresh MainActivity.
 */
package com.solnodex.prosperity;

import android.content.Intent;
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

public class NotificationProductDetail extends AppCompatActivity {

    private String baseURL;
    private ArrayList<Model> list;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter2 adapter;
    /**
     * Static and separate from MainActivity.mListPost. It holds the whole unfiltered response, not
     * just the matched product.
     */
    public static List<WPPost> mListPost;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar progressBar;
    /**
     * String form of Global.notification, used only for logging.
     */
    String id = "";



    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // MainActivity finished itself before starting this screen, so there may be nothing below
        // it. Starting a new MainActivity here gives Back somewhere to land.
        Intent myIntent = new Intent(NotificationProductDetail.this, MainActivity.class);
        NotificationProductDetail.this.finish();
        NotificationProductDetail.this.overridePendingTransition(0, 0);
        NotificationProductDetail.this.startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the city products layout, so the list and progress bar ids come from that layout.
        setContentView(R.layout.activity_city_products);
        setTitle("Savings Club");

        id= Integer.toString(Global.notification);
        Log.d("INTENTIDVALUE","empty");
        // The "response" extra is only logged, and nothing else reads it.
        String intentvalue = getIntent().getStringExtra("response");
        Log.d("IDVALUE",id);
        Log.d("INTENTIDVALUE","Intent " + intentvalue);

        recyclerView = findViewById(R.id.recycler_view_city);
        progressBar = findViewById(R.id.progressbar);

        mLayoutManager = new LinearLayoutManager(NotificationProductDetail.this,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        list = new ArrayList<>();

        // Same ordering as in MainActivity: the callback runs on the main thread after onCreate
        // returns, so the adapter assigned next is already in place.
        getRetrofit();

        adapter = new RecyclerViewAdapter2(list, this);
        recyclerView.setAdapter(adapter);
    }

    public static List<WPPost> getList(){
        return mListPost;
    }

    public void getRetrofit() {

        baseURL = getString(R.string.shop_url);
        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayApi api = retrofit.create(RetrofitArrayApi.class);
        String shop_url = baseURL + "/wp-json/wp/v2/product";
        // Only per_page is given, so the server returns its first page. A product outside those
        // 100 never matches, and the list stays empty with the progress bar hidden and no message.
        String suburl = "?per_page=100";

        api.getPostInfo(shop_url + suburl)
                .enqueue(new Callback<List<WPPost>>() {
                    @Override
                    public void onResponse(Call<List<WPPost>> call, Response<List<WPPost>> response) {

                        Log.e("mainactivyt", " response " + response.body());
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }

                        mListPost = response.body();
                        progressBar.setVisibility(View.GONE);


                        // Every post goes through the same text clean-up as
                        // MainActivity.getRetrofit, even though only the ones that match are added
                        // to list.
                        for (int i = 0; i < response.body().size(); i++) {
                            Integer productId = response.body().get(i).getId();



                            String blog="";
                            blog= blog + Html.fromHtml(response.body().get(i).getContent().getRendered());
                            blog= blog.replace("<p>","");
                            blog= blog.replace("</p>","");
                            blog= blog.replace("<h1>","");
                            blog= blog.replace("</h1>","");
                            blog= blog.replace("#8211;","-");
                            blog= blog.replace("&amp;","&");

                            String name;
                            name= response.body().get(i).getTitle().getRendered();
                            name= name.replace("&#8211;", "-");
                            name= name.replace("&#038;","&");
                            name= name.replace("&#8217;","\u2019");

                            // productId is an Integer compared with an int, so it is unboxed and
                            // compared by value. A null id would throw here.
                            if (productId == Global.notification) {
                                list.add(new Model(Model.IMAGE_TYPE, name, blog, response.body().get(i).getImages().getSrc()));
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<List<WPPost>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(NotificationProductDetail.this, R.string.load_failed, Toast.LENGTH_SHORT).show();


                    }
                });
    }




}
