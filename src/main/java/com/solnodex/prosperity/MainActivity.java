/*
 * Home screen of the app. When it is launched with a "Merchant_Id" extra, it only stores that id
 * in Global.notification and hands off to NotificationProductDetail. Otherwise it builds the main
 * layout, registers for push messages, and wires up the search field, navigation tiles and
 * category images. It also starts an asynchronous product request whose callback fills a
 * horizontal featured list. Data reaches the next screen through static fields of Global rather
 * than intent extras, and the last successful product response is kept in the static mListPost,
 * which getList exposes to other classes.
 */
package com.solnodex.prosperity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity  {


    private String baseURL;
    /**
     * Backing list for the featured RecyclerView. The adapter is built over this same instance, so
     * the response callback appends to it and then calls notifyDataSetChanged.
     */
    private ArrayList<Model> list;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter adapter;
    /**
     * Static, so every instance shares it. It stays null until the first successful response, and
     * each later response replaces it.
     */
    public static List<WPPost> mListPost;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar progressBar;
    /**
     * Written only on the notification path, where it holds the raw extra before it is parsed.
     */
    public String merchantId="";


    private FirebaseAuth mAuth;
    /**
     * Read once in onCreate. onStart checks this cached value, so a sign-in or sign-out that
     * happens later is not seen until the activity is created again.
     */
    private FirebaseUser mCurrentUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On this path the extra must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. Since finish() is called inside onCreate, the system
        // skips onStart and goes straight to destruction, so the login check never runs here.
        if(getIntent().hasExtra("Merchant_Id")){

            Bundle extras = getIntent().getExtras();
            if (extras == null){
                merchantId= null;
            } else{
                merchantId= extras.getString("Merchant_Id");
                // NotificationProductDetail later matches this value against the product ids in
                // its response.
                Global.notification = Integer.parseInt(merchantId);
            }

            startActivity(new Intent(this, NotificationProductDetail.class));
            finish();
            return;
        }
        else {

        setContentView(R.layout.activity_main);
            setTitle("Savings Club");
            ActionBar actionBar = getSupportActionBar();
            // The home button shows a menu icon. Pressing it reaches onOptionsItemSelected as
            // android.R.id.home, which opens Menu.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);

            Log.d("Firebase", "token :" + FirebaseInstanceId.getInstance().getToken());

            // Subscribes this install to the "NOTIFICATION" topic so that messages sent to that
            // topic reach it.
            FirebaseMessaging.getInstance().subscribeToTopic("NOTIFICATION");

            // Keeps the keyboard closed on entry, even though the layout contains a search field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // The token arrives asynchronously and is saved under the key "fb" in this activity's
            // own private preferences. Passing this activity as the first argument makes the
            // listener activity-scoped, so it is removed when the activity stops.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String newToken = instanceIdResult.getToken();
                            Log.e("newToken", newToken);
                            getPreferences(Context.MODE_PRIVATE).edit().putString("fb", newToken).apply();
                        }
                    });

            final EditText search = findViewById(R.id.search);
            // On the search action the listener hides the keyboard, writes the suffix
            // "?search=<text>" to Global.cityId and the raw text to Global.searchkeyword, then
            // opens SearchProducts with no transition. Any other action returns false, so the
            // field keeps its default handling. An empty field still searches and gives
            // "?search=".
            search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                        Intent myIntent = new Intent(MainActivity.this, SearchProducts.class);
                        String keyword = search.getText().toString();
                        Global.cityId = "?search=" + keyword;
                        Global.searchkeyword = keyword;
                        MainActivity.this.startActivity(myIntent);
                        MainActivity.this.overridePendingTransition(0, 0);
                        handled = true;

                    }
                    return handled;
                }
            });
            // A finger lift over the right-hand compound drawable counts as a search tap and runs
            // the same steps as the editor action. Index 2 of getCompoundDrawables is the right
            // drawable, so the field must have one or the lookup yields null. With getRight() at
            // 1000 and a 48-pixel icon, a lift at raw x 952 or more counts. Returning false for
            // every other touch lets the field take focus and place the cursor as usual.
            search.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int DRAWABLE_RIGHT = 2;

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getRawX() >= (search.getRight() - search.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            search.clearFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                            Intent myIntent = new Intent(MainActivity.this, SearchProducts.class);
                            String keyword = search.getText().toString();
                            Global.cityId = "?search=" + keyword;
                            Global.searchkeyword = keyword;
                            MainActivity.this.startActivity(myIntent);
                            MainActivity.this.overridePendingTransition(0, 0);
                            return true;
                        }
                    }
                    return false;
                }
            });


            recyclerView = findViewById(R.id.recycler_view);
            progressBar = findViewById(R.id.progressbar);

            // Horizontal and not reversed, so featured items scroll sideways from the first one.
            mLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            list = new ArrayList<>();

            // The request is only enqueued here. Retrofit posts its callbacks to the main thread,
            // which cannot run them until onCreate returns, so the adapter assigned on the next
            // line is in place by the time onResponse uses it.
            getRetrofit();

            adapter = new RecyclerViewAdapter(list, this);
            recyclerView.setAdapter(adapter);


            final LinearLayout maincities = findViewById(R.id.maincities);
            // Each of these three tiles finishes this screen before starting the next one, so Back
            // from there does not return here. overridePendingTransition(0, 0) removes the switch
            // animation.
            maincities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(MainActivity.this, Cities.class);
                    MainActivity.this.finish();
                    MainActivity.this.overridePendingTransition(0, 0);
                    MainActivity.this.startActivity(myIntent);
                }
            });
            final LinearLayout mainabout = findViewById(R.id.mainabout);
            mainabout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(MainActivity.this, About.class);
                    MainActivity.this.finish();
                    MainActivity.this.overridePendingTransition(0, 0);
                    MainActivity.this.startActivity(myIntent);
                }
            });
            final LinearLayout maincontact = findViewById(R.id.maincontact);
            maincontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(MainActivity.this, Contact.class);
                    MainActivity.this.finish();
                    MainActivity.this.overridePendingTransition(0, 0);
                    MainActivity.this.startActivity(myIntent);
                }
            });

            mAuth = FirebaseAuth.getInstance();
            mCurrentUser = mAuth.getCurrentUser();


            // Each category image writes a full query suffix to Global.cityId (page 1, published
            // only, 80 per page, one product_cat id) and opens CityProducts. The images differ
            // only in that id, and unlike the tiles above they keep this screen on the stack.
            final ImageView catFood = findViewById(R.id.catFood);
            catFood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Global.cityId = "?page=1&status=publish&per_page=80&product_cat=119";
                    Intent myIntent = new Intent(MainActivity.this, CityProducts.class);
                    MainActivity.this.startActivity(myIntent);
                    MainActivity.this.overridePendingTransition(0, 0);
                }
            });

            final ImageView catEntertainment = findViewById(R.id.catEntertainment);
            catEntertainment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Global.cityId = "?page=1&status=publish&per_page=80&product_cat=123";
                    Intent myIntent = new Intent(MainActivity.this, CityProducts.class);
                    MainActivity.this.startActivity(myIntent);
                    MainActivity.this.overridePendingTransition(0, 0);
                }
            });

            final ImageView catHealth = findViewById(R.id.catHealth);
            catHealth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Global.cityId = "?page=1&status=publish&per_page=80&product_cat=130";
                    Intent myIntent = new Intent(MainActivity.this, CityProducts.class);
                    MainActivity.this.startActivity(myIntent);
                    MainActivity.this.overridePendingTransition(0, 0);
                }
            });

            final ImageView catElectronic = findViewById(R.id.catElectronic);
            catElectronic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Global.cityId = "?page=1&status=publish&per_page=80&product_cat=120";
                    Intent myIntent = new Intent(MainActivity.this, CityProducts.class);
                    MainActivity.this.startActivity(myIntent);
                    MainActivity.this.overridePendingTransition(0, 0);
                }
            });

            final ImageView catEducation = findViewById(R.id.catEducation);
            catEducation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Global.cityId = "?page=1&status=publish&per_page=80&product_cat=124";
                    Intent myIntent = new Intent(MainActivity.this, CityProducts.class);
                    MainActivity.this.startActivity(myIntent);
                    MainActivity.this.overridePendingTransition(0, 0);
                }
            });

            final ImageView catLifeStyle = findViewById(R.id.catLifeStyle);
            catLifeStyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Global.cityId = "?page=1&status=publish&per_page=80&product_cat=116";
                    Intent myIntent = new Intent(MainActivity.this, CityProducts.class);
                    MainActivity.this.startActivity(myIntent);
                    MainActivity.this.overridePendingTransition(0, 0);
                }
            });

            final ImageView catSelfCare = findViewById(R.id.catSelfCare);
            catSelfCare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Global.cityId = "?page=1&status=publish&per_page=80&product_cat=117";
                    Intent myIntent = new Intent(MainActivity.this, CityProducts.class);
                    MainActivity.this.startActivity(myIntent);
                    MainActivity.this.overridePendingTransition(0, 0);
                }
            });

            final ImageView catServices = findViewById(R.id.catServices);
            catServices.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Global.cityId = "?page=1&status=publish&per_page=80&product_cat=131";
                    Intent myIntent = new Intent(MainActivity.this, CityProducts.class);
                    MainActivity.this.startActivity(myIntent);
                    MainActivity.this.overridePendingTransition(0, 0);
                }
            });


            final SliderView sliderView = findViewById(R.id.imageSlider);

            // From here to the end of onCreate, the name adapter means this local slider adapter,
            // which hides the field of the same name. The callback in getRetrofit still updates
            // the field.
            final SliderAdapterExample adapter = new SliderAdapterExample(this);
            sliderView.setSliderAdapter(adapter);

            sliderView.setIndicatorAnimation(IndicatorAnimations.FILL);
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            // Once startAutoCycle runs, slides move forward to the last one and then back, one
            // step every 4 seconds.
            sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
            sliderView.setIndicatorSelectedColor(ContextCompat.getColor(this, android.R.color.white));
            sliderView.setIndicatorUnselectedColor(ContextCompat.getColor(this, android.R.color.darker_gray));
            sliderView.setScrollTimeInSec(4);
            sliderView.startAutoCycle();
        }
    }

    /**
     * Requests page 1 of published products in category 139, up to 80 items, and appends them to
     * the featured list. On a failed request or an error status the progress bar is hidden, a
     * message is shown and the list stays empty.
     */
    public void getRetrofit() {

        baseURL = getString(R.string.shop_url);
        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitArrayApi api = retrofit.create(RetrofitArrayApi.class);
        String shop_url = baseURL + "/wp-json/wp/v2/product?page=1&status=publish&per_page=80&product_cat=139";

        api.getPostInfo(shop_url)
                .enqueue(new Callback<List<WPPost>>() {
                    @Override
                    public void onResponse(Call<List<WPPost>> call, Response<List<WPPost>> response) {

                        Log.e("mainactivyt", " response " + response.body());
                        // Retrofit leaves the body null for non-2xx statuses. Routing that case
                        // through onFailure keeps one place that hides the progress bar and shows
                        // load_failed.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }

                        // Stored before the loop, so getList returns the raw posts while list
                        // holds the converted Model rows.
                        mListPost = response.body();
                        progressBar.setVisibility(View.GONE);



                        // Each post becomes one Model row, in response order. Title, content and
                        // images are read without null checks, so each post must carry all three.
                        for (int i = 0; i < response.body().size(); i++) {

                            Log.e("main ", " title " + response.body().get(i).getTitle().getRendered() + " " + response.body().get(i).getId());
                            String blog="";
                            // Html.fromHtml turns the rendered content into styled text whose
                            // string form drops most markup. The replace calls then strip any
                            // literal paragraph and h1 tags still present and swap the remaining
                            // "#8211;" and "&amp;" sequences for "-" and "&".
                            blog= blog + Html.fromHtml(response.body().get(i).getContent().getRendered());
                            blog= blog.replace("<p>","");
                            blog= blog.replace("</p>","");
                            blog= blog.replace("<h1>","");
                            blog= blog.replace("</h1>","");
                            blog= blog.replace("#8211;","-");
                            blog= blog.replace("&amp;","&");

                            String name;
                            // Titles are used raw, so only these three numeric entities are
                            // converted. For example, "Tea &#038; Cake &#8211; 2 for 1" becomes
                            // "Tea & Cake - 2 for 1". Any other entity stays as written.
                            name= response.body().get(i).getTitle().getRendered();
                            name= name.replace("&#8211;", "-");
                            name= name.replace("&#038;","&");
                            name= name.replace("&#8217;","\u2019");

                            list.add(new Model(Model.IMAGE_TYPE, name, blog, response.body().get(i).getImages().getSrc()));
                        }
                        // A single notify after all rows are added redraws the list once rather
                        // than once per item.
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Call<List<WPPost>> call, Throwable t) {
                        // No retry is made, and rows added by an earlier response stay in list.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();





                    }
                });
    }

    /**
     * Returns null until a response has arrived. After that it returns the posts from whichever
     * instance loaded last.
     */
    public static List<WPPost> getList(){
        return mListPost;
    }


    @Override
    protected void onStart() {

        super.onStart();

        // onCreate does not stop for a signed-out user, so the layout is built and the featured
        // request is sent before this redirect happens.
        if(mCurrentUser == null){

            //user not logged in
            sendUserToLogin();

        }

    }

    /**
     * Opens LoginActivity with CLEAR_TOP and CLEAR_TASK, then finishes this screen so Back does
     * not lead to it.
     */
    private void sendUserToLogin() {

        Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home case opens Menu on top of this screen without finishing it, so Menu's gohome
        // row can return here just by finishing. Every other item goes to the default handling.
        switch (item.getItemId()){
            case android.R.id.home:{
                Intent myIntent = new Intent(MainActivity.this, Menu.class);
                MainActivity.this.startActivity(myIntent);

                return true;
            }
            default:{
                return super.onOptionsItemSelected(item);
            }


        }
    }




}
