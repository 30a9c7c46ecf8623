/*
 * Shows drive times from each place the signed-in account has saved to a listing passed in as an
 * argument, or a "no places saved" message instead. onCreateView reads the listing. Every onResume
 * registers a broadcast receiver, restores the list's visibility and rebuilds the list from the
 * account database; onPause unregisters the receiver. When places exist, fetchDurations sends one
 * request, built from the url_DistanceMatrix resource, with the listing as origin and every place
 * as a destination, and hands the returned strings to the adapter. While the fragment is resumed,
 * a broadcast on the package-scoped UPDATE_DRIVE_TIME action repeats the same reset and rebuild.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.account.AccountDbHelper;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.HelperActivity;
import renredex.com.booj.activity.MyPlacesActivity;
import renredex.com.booj.adapters.propertyDetails.DriveTimeRVAdapter;
import renredex.com.booj.databinding.DetDrivetimeBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import places.MyPlace;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetDriveTimeFragment extends Fragment {
    DetDrivetimeBinding binding;
    ClientListing clientListing;
    DriveTimeRVAdapter adapter = null;
    ArrayList<MyPlace> places;


    /**
     * Stores the listing under CLIENT_LISTING so it survives fragment re-creation; onCreateView
     * reads it back with the same key.
     */
    public static DetDriveTimeFragment newInstance(ClientListing clientListing) {
        DetDriveTimeFragment fragment = new DetDriveTimeFragment();
        Bundle b = new Bundle();
        b.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(b);
        return fragment;
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetDrivetimeBinding.inflate(inflater, container, false);
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The action is prefixed with the package name, so only broadcasts with that exact action
        // reach the receiver; registering here and unregistering in onPause means updates arrive
        // only while resumed.
        IntentFilter intentFilter = new IntentFilter(getContext().getPackageName() + ".UPDATE_DRIVE_TIME");
        getActivity().registerReceiver(updateDriveTimeReceiver, intentFilter);
        // Visibility is reset before configureView because an earlier pass may have hidden the
        // list; configureView hides it again if there is nothing to show.
        resetPlacesVisible();
        configureView();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(updateDriveTimeReceiver);
    }

    private void configureView() {
        if (ActiveAccountManager.getInstance().isLoggedIn()) {
            int accountId = ActiveAccountManager.getInstance().getAccountIntId();
            // Places come back in a map keyed by an integer; copying the values into one list
            // gives the adapter and the URL builder the same order, which is the map's key
            // iteration order.
            HashMap<Integer, MyPlace> myPlaces = AccountDbHelper.getInstance(getContext()).getMyPlaces(true, accountId);
            places = new ArrayList<>();
            for (Integer key : myPlaces.keySet()) {
                places.add(myPlaces.get(key));
            }

            // With no saved places no request is sent, and the empty message is shown.
            if (places.size() > 0) {
                binding.driveTimeRv.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new DriveTimeRVAdapter(getContext(), places, clientListing);
                binding.driveTimeRv.setAdapter(adapter);
                fetchDurations();
            } else {
                setNoPlacesSavedVisible();
            }
        } else {
            setNoPlacesSavedVisible();
        }

        // The listener is reinstalled on each configureView call, replacing the previous one; a
        // signed-out user is sent to sign-in instead of the places screen.
        binding.editPlacesBtn.setOnClickListener(v -> {
            if (!ActiveAccountManager.getInstance().isLoggedIn()) {
                HelperActivity.forceSignIn(getFragmentManager(), null, 4);
            } else {
                MyPlacesActivity.navigate(getActivity());
            }
        });
    }

    private void fetchDurations() {
        LatLng latLng = clientListing.getPosition();

        StringBuilder sb = new StringBuilder();
        // The formatted resource holds the request prefix with the listing's latitude and
        // longitude as origin; the destinations are appended raw after it.
        sb.append(getContext().getString(R.string.url_DistanceMatrix, latLng.latitude, latLng.longitude));

        // Destinations are written as lat%2Clng with %7C (URL-encoded comma and pipe) between them
        // but not after the last; for places (1.0, 2.0) and (3.0, 4.0) the tail is
        // 1.0%2C2.0%7C3.0%2C4.0.
        int placeIncrementer = 1;
        for (MyPlace place : places) {
            sb.append(place.latitude).append("%2C").append(place.longitude);
            if (placeIncrementer < places.size()) {
                sb.append("%7C");
            }
            placeIncrementer++;
        }

        GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);
        Call<List<String>> call = gwInterface.getDurations(sb.toString(), getContext().getString(R.string.default_distancematrix_key));
        // The call runs asynchronously; a null or empty body, or a failed call, hides the list and
        // shows the no-places message.
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (response.body() != null && response.body().size() > 0) {
                    adapter.setDurations(response.body());
                } else {
                    setNoPlacesSavedVisible();
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                adapter.setDurations(null);
                setNoPlacesSavedVisible();
            }
        });
    }

    /**
     * Rebuilds on demand: resetting visibility and rerunning configureView reloads the places and
     * starts a new duration request.
     */
    private BroadcastReceiver updateDriveTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetPlacesVisible();
            configureView(); // This triggers an update
        }
    };

    private void resetPlacesVisible(){
        binding.driveTimeHeaderContainer.setVisibility(View.VISIBLE);
        binding.driveTimeRv.setVisibility(View.VISIBLE);
        binding.noPlacesSavedTv.setVisibility(View.GONE);
    }

    private void setNoPlacesSavedVisible(){
        binding.driveTimeHeaderContainer.setVisibility(View.GONE);
        binding.driveTimeRv.setVisibility(View.GONE);
        binding.noPlacesSavedTv.setVisibility(View.VISIBLE);
    }

}
