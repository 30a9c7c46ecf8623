/*
 * Fills the weather section from the listing. Each days-of-sunshine JSON entry becomes a
 * DayOfSunshine, and the first three are bound to the dos1, dos2 and dos3 views, with a rotating
 * sun on the sunny ones. The seasonal average temperatures go to a vertical RecyclerView.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.adapters.propertyDetails.SeasonTempRVAdapter;
import renredex.com.booj.databinding.DetWeathercategoryBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.models.DayOfSunshine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.gson.JsonArray;

import java.util.ArrayList;

public class DetWeatherFragment  extends Fragment {

    DetWeathercategoryBinding binding;
    ClientListing clientListing;

    public static DetWeatherFragment newInstance(ClientListing listing) {
        DetWeatherFragment fragment = new DetWeatherFragment();
        Bundle b = new Bundle();
        b.putParcelable("CLIENT_LISTING", listing);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DetWeathercategoryBinding.inflate(inflater, container, false);
        // Reads the listing stored by newInstance, which configureView needs straight away.
        clientListing = (ClientListing) getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }

    private void configureView(){
        //Set the animation for the days with sunlight
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        ArrayList<DayOfSunshine> dosArray = new ArrayList<>();
        JsonArray dosJson = clientListing.getDaysOfSunshine();

        // Each entry must be a JSON object, or getAsJsonObject throws; entries past the third are
        // parsed but never shown.
        for(int i = 0; i < dosJson.size(); i++) {
            DayOfSunshine dos = new DayOfSunshine(dosJson.get(i).getAsJsonObject());
            dosArray.add(dos);
        }

        //Set the first day of sunshine
        DayOfSunshine dos1 = dosArray.get(0);
        binding.dos1.setDosObject(dos1);
        if(dos1.isSunny()) {
            binding.dos1.sunnyImg.startAnimation(animation);
        }

        //Set the second day of sunshine
        DayOfSunshine dos2 = dosArray.get(1);
        binding.dos2.setDosObject(dos2);
        if(dos2.isSunny()) {
            binding.dos2.sunnyImg.startAnimation(animation);
        }

        //Set the third day of sunshine
        DayOfSunshine dos3 = dosArray.get(2);
        binding.dos3.setDosObject(dos3);
        if(dos3.isSunny()) {
            binding.dos3.sunnyImg.startAnimation(animation);
        }

        //Set the seasonal temperature
        binding.seasonalTempRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the result of getAvgSeasonalTemp() as it is, and the
        // LinearLayoutManager lays the rows out vertically by default.
        binding.seasonalTempRv.setAdapter(new SeasonTempRVAdapter(getContext(), clientListing.getAvgSeasonalTemp()));

    }
}
