/*
 * Shows a listing's mortgage summary and, when the listing carries one, a mortgage advertisement.
 * onCreateView reads the listing from the CLIENT_LISTING argument, and configureView binds a
 * MortgageInformation built from the listing's mortgage data to the layout. The customize button
 * opens a MortgageCalculatorFragment dialog for the same listing. The ad image is fetched through
 * the Fresco image pipeline and set on the image view when it arrives, while the ad's button text
 * and its click handler, which opens the ad link, are set at once.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.databinding.DetMortgageCalculatorBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.models.MortgageInformation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonObject;

public class DetMortgageFragment extends Fragment {
    DetMortgageCalculatorBinding binding;
    public static final String TAG = DetMortgageFragment.class.getSimpleName();
    ClientListing clientListing;


    public static DetMortgageFragment newInstance(ClientListing clientListing) {
        DetMortgageFragment fragment = new DetMortgageFragment();
        Bundle b = new Bundle();
        b.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetMortgageCalculatorBinding.inflate(inflater, container, false);
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }


    private void configureView() {
        // The layout reads the mortgage figures through data binding, so what is displayed comes
        // from MortgageInformation rather than from code here.
        MortgageInformation mortgageInfo = new MortgageInformation(clientListing.mortgage_info);
        binding.setMortgageInfo(mortgageInfo);

        // default mortgage
        binding.customize.setOnClickListener(v -> {
            MortgageCalculatorFragment mortgageCalculatorFrag = MortgageCalculatorFragment.newInstance(clientListing);
            mortgageCalculatorFrag.show(getFragmentManager(), "det_mortgage_calculator");
        });

        // mortgage ad
        if (clientListing.mortgage_ad != null) {
            binding.mortgageAdContainer.setVisibility(View.VISIBLE);

            JsonObject mortgageAd = clientListing.mortgage_ad;
            // All three keys must be present: JsonObject.get returns null for a missing key, and
            // calling getAsString on that throws.
            String imageUrl = mortgageAd.get("image_url").getAsString();
            String linkUrl = mortgageAd.get("link_url").getAsString();
            String buttonText = mortgageAd.get("button_text").getAsString();

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, getContext());

            // CallerThreadExecutor runs the callbacks on whichever thread delivers the result; on
            // failure only a log line is written, and the image view keeps whatever it showed
            // before.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    binding.mortgageAdIv.setImageBitmap(bitmap);
                }

                @Override
                public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    super.onCancellation(dataSource);
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {
                    Log.i(TAG, "Failed to load bitmap");
                }

            }, CallerThreadExecutor.getInstance());

            binding.mortgageAdBtnTv.setText(buttonText);
            // The whole container is the click target; the link opens with ACTION_VIEW in whatever
            // app handles the URL.
            binding.mortgageAdContainer.setOnClickListener(v -> {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                getContext().startActivity(browserIntent);
            });
        }
    }

}
