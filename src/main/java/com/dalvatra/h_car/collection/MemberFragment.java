/*
 * Builds the member landing page: a three-slide auto-rotating banner and seven image tiles, all
 * loaded from remote images, with taps routed to the category, member or web screens. The Context
 * is captured in onViewCreated and reused by every listener, so the click handlers rely on the
 * view having been created. Slide taps are told apart by the "extra" key stored in each slide's
 * bundle, and tile taps by view id. Both handlers write into one shared intent field.
 */
package com.dalvatra.h_car.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.activity.ClassifyActivity;
import com.dalvatra.h_car.activity.CommonWebActivity;
import com.dalvatra.h_car.activity.MemberActivity;

import java.util.HashMap;

public class MemberFragment extends BaseFragment implements View.OnClickListener,
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    /**
     * Kept as a field so onDestroy can clear its slides and the page-state callback can reach it.
     */
    private SliderLayout slider;
    /**
     * Shared by both click handlers; each branch builds a fresh intent before starting it.
     */
    private Intent intent;
    /**
     * Set from getActivity() in onViewCreated; null until then.
     */
    private Context context;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        initViews(view);
    }

    private void initViews(View view) {
        ImageView topImageView = (ImageView) view.findViewById(R.id.home_top);
        ImageView vipImageView = (ImageView) view.findViewById(R.id.home_vip);
        ImageView weddingImageView = (ImageView) view.findViewById(R.id.home_wedding);
        ImageView sportImageView = (ImageView) view.findViewById(R.id.home_sport);
        ImageView businessImageView = (ImageView) view.findViewById(R.id.home_business);
        ImageView bymyselfImageView = (ImageView) view.findViewById(R.id.home_bymyself);
        ImageView appointmentImageView = (ImageView) view.findViewById(R.id.home_appointment);
        slider = (SliderLayout) view.findViewById(R.id.slider);

        // The keys double as slide identifiers: each becomes the bundle's "extra" value, which
        // onSliderClick matches to pick a destination.
        HashMap<String, String> banner = new HashMap<>();
        banner.put("1", "http://app.luxcar.example/ios/index/lunbo1@2x.png");
        banner.put("2", "http://app.luxcar.example/ios/index/lunbo2@2x.png");
        banner.put("3", "http://app.luxcar.example/ios/index/lunbo3@2x.png");

        // HashMap iteration order is unspecified, so slides may not appear in 1-2-3 order; the
        // key, not the slide position, decides the click target.
        for (String name : banner.keySet()) {
            TextSliderView textSliderView = new TextSliderView(context);
            textSliderView
                    .image(banner.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The bundle attached just above is the one returned here; the key stored in it is
            // read back on click.
            textSliderView.getBundle()
                    .putString("extra", name);

            slider.addSlider(textSliderView);

        }
        // 4000 ms between automatic slide changes.
        slider.setDuration(4000);
        slider.addOnPageChangeListener(this);
        // The transformer is chosen by its preset name string.
        slider.setPresetTransformer("Stack");

        // Picasso loads each tile image asynchronously into its view; no placeholder is set, so
        // the tiles stay empty until loading finishes.
        Picasso.with(context).load("http://app.luxcar.example/ios/index/top@2x.png").into(topImageView);
        Picasso.with(context).load("http://app.luxcar.example/ios/index/vip@2x.png").into(vipImageView);
        Picasso.with(context).load("http://app.luxcar.example/ios/index/1@2x.png").into(weddingImageView);
        Picasso.with(context).load("http://app.luxcar.example/ios/index/2@2x.png").into(sportImageView);
        Picasso.with(context).load("http://app.luxcar.example/ios/index/3@2x.png").into(businessImageView);
        Picasso.with(context).load("http://app.luxcar.example/ios/index/4@2x.png").into(bymyselfImageView);
        Picasso.with(context).load("http://app.luxcar.example/ios/index/5@2x.png").into(appointmentImageView);

        // All seven tiles share this fragment as their listener, and onClick dispatches on view
        // id.
        topImageView.setOnClickListener(this);
        vipImageView.setOnClickListener(this);
        weddingImageView.setOnClickListener(this);
        sportImageView.setOnClickListener(this);
        businessImageView.setOnClickListener(this);
        bymyselfImageView.setOnClickListener(this);
        appointmentImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The "value" extra for the category screen runs 0 to 5 in tile order: top, wedding,
        // sport, business, bymyself, appointment. The vip tile opens the member screen with no
        // extra.
        switch (v.getId()) {
            case R.id.home_top:
                intent = new Intent(context, ClassifyActivity.class);
                intent.putExtra("value", 0);
                startActivity(intent);
                break;
            case R.id.home_vip:
                intent = new Intent(context, MemberActivity.class);
                startActivity(intent);
                break;
            case R.id.home_wedding:
                intent = new Intent(context, ClassifyActivity.class);
                intent.putExtra("value", 1);
                startActivity(intent);
                break;
            case R.id.home_sport:
                intent = new Intent(context, ClassifyActivity.class);
                intent.putExtra("value", 2);
                startActivity(intent);
                break;
            case R.id.home_business:
                intent = new Intent(context, ClassifyActivity.class);
                intent.putExtra("value", 3);
                startActivity(intent);
                break;
            case R.id.home_bymyself:
                intent = new Intent(context, ClassifyActivity.class);
                intent.putExtra("value", 4);
                startActivity(intent);
                break;
            case R.id.home_appointment:
                intent = new Intent(context, ClassifyActivity.class);
                intent.putExtra("value", 5);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Slides are removed after the superclass teardown, clearing the banner's slide views
        // along with the fragment.
        slider.removeAllSliders();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Focus is requested again on every scroll state change; the other two page callbacks do
        // nothing.
        slider.setFocusable(true);
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Appending an empty string turns the stored object into text, giving "null" instead of
        // throwing if the key is absent.
        String extra = slider.getBundle().get("extra") + "";
        Log.d("Test", extra);

        // Slides 1 and 2 open a web page with state 1, and slide 3 opens the member screen; any
        // other key does nothing.
        if (extra.equals("1")) {
            intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("url", "http://app.luxcar.example/ios/banner.php?id=1");
            intent.putExtra("state", 1);
            startActivity(intent);
        } else if (extra.equals("2")) {
            intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("url", "http://app.luxcar.example/ios/banner.php?id=2");
            intent.putExtra("state", 1);
            startActivity(intent);
        } else if (extra.equals("3")) {
            intent = new Intent(context, MemberActivity.class);
            startActivity(intent);
        }
    }
}
