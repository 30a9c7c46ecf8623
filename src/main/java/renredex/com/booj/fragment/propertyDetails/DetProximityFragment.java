/*
 * Shows three proximity scores from the listing's transportation data as animated circles with
 * counting numbers, plus a list of area scores and a link to full area stats in a web dialog.
 * onCreateView calls configureView only when there are at least three transportation entries.
 * Otherwise the layout is returned untouched, with no scores, no adapter and no click listener.
 * configureView fills score1 to score3 from the first three entries, and incrementProximityScores
 * reads their ratings.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.adapters.propertyDetails.AreaScoresRVAdapter;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.DetProximitycategoryBinding;
import renredex.com.booj.fragment.WebFragment;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.models.ProximityScore;
import renredex.com.booj.view.ProximityCircleAnimation;
import renredex.com.booj.view.ProximityCircleWidget;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;

public class DetProximityFragment extends Fragment
{
	DetProximitycategoryBinding binding;
	
	ClientListing clientListing;
	/**
	 * These are set only by configureView and stay null when the listing has fewer than three
	 * transportation entries.
	 */
	ProximityScore score1, score2, score3;

	public DetProximityFragment()
	{
	}
	
	public static DetProximityFragment newInstance(ClientListing listing)
	{
		DetProximityFragment fragment = new DetProximityFragment();
		
		Bundle args = new Bundle();
		args.putParcelable("CLIENT_LISTING", listing);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DetProximitycategoryBinding.inflate(inflater, container, false);
		
		clientListing = getArguments().getParcelable("CLIENT_LISTING");

		if(clientListing != null && clientListing.getTransportation() != null && clientListing.getTransportation().size() > 2) {
			configureView();
		}
		
		return binding.getRoot();
	}
	
	private void configureView() {
		JsonArray proxScores = clientListing.getTransportation();
		
		score1 = new ProximityScore(proxScores.get(0).getAsJsonObject());
		score2 = new ProximityScore(proxScores.get(1).getAsJsonObject());
		score3 = new ProximityScore(proxScores.get(2).getAsJsonObject());
		
		binding.proxScore1.proximityTv.setText(score1.getName());
		binding.proxScore2.proximityTv.setText(score2.getName());
		binding.proxScore3.proximityTv.setText(score3.getName());
		
		incrementProximityScores();

		binding.areaScoresRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.areaScoresRv.setAdapter(new AreaScoresRVAdapter(getContext(), clientListing.getAreaScores()));
		binding.viewMore.setOnClickListener(v -> {
			getFullAreaStats();
		});
	}
	
	private void incrementProximityScores()
	{
		ProximityCircleWidget proxScore1CV = binding.proxScore1.circleView;
		ProximityCircleWidget proxScore2CV = binding.proxScore2.circleView;
		ProximityCircleWidget proxScore3CV = binding.proxScore3.circleView;
		
		proxScore1CV.setRating(score1.getRating());
		proxScore2CV.setRating(score2.getRating());
		proxScore3CV.setRating(score3.getRating());
		
		ProximityCircleAnimation prox1Anim = new ProximityCircleAnimation(proxScore1CV);
		ProximityCircleAnimation prox2Anim = new ProximityCircleAnimation(proxScore2CV);
		ProximityCircleAnimation prox3Anim = new ProximityCircleAnimation(proxScore3CV);
		
		proxScore1CV.startAnimation(prox1Anim);
		proxScore2CV.startAnimation(prox2Anim);
		proxScore3CV.startAnimation(prox3Anim);
		
		// Each count starts at zero and runs on its own chain of delayed posts, so the three
		// numbers climb side by side with the circle animations.
		incrementProximityScore(0.0, score1.getRating(), binding.proxScore1.circleTv);
		incrementProximityScore(0.0, score2.getRating(), binding.proxScore2.circleTv);
		incrementProximityScore(0.0, score3.getRating(), binding.proxScore3.circleTv);
	}
	
	/**
	 * Counts the text up to ratingValue in about twenty steps, each adding 5% of the rating. For
	 * example, rating 4.3 gives steps of 0.215, shown as 0.2, 0.4 and so on until the rounded
	 * value reaches 4.3. A rating of 0 shows 0.0 once and stops.
	 */
	private void incrementProximityScore(double startScore, double ratingValue, TextView tv)
	{
		double rate = 0.05;
		// rate is both the step fraction and, times 1000, a 50 ms base delay; 15 ms is taken off,
		// so each tick fires after 35 ms.
		int delay = (int) (rate * 1000.0);
		double interval = rate * ratingValue;
		
		Handler handler = new Handler();
		handler.postDelayed(() ->
		{
			// The unrounded sum is passed to the next step, so rounding to one decimal does not
			// build up error across ticks.
			double preciseScore = startScore + interval;
			double score = Math.round(preciseScore * 10.0) / 10.0;
			updateViews(tv, score);

			// Both sides are rounded to one decimal, so the chain stops on the tick whose shown
			// value reaches the rating even when the raw sum falls slightly short.
			if (score < Math.round(ratingValue * 10.0) / 10.0)
			{
				incrementProximityScore(preciseScore, ratingValue, tv);
			}
		}, delay - 15);
	}
	
	private static void updateViews(TextView tv, double rating)
	{
		tv.setText(Double.toString(rating));
	}
	
	//area stats
	private void getFullAreaStats()
	{
		// The title falls back to the client_name string when the listing has no first address
		// line; the page is the area-stats URL for the listing's zip code.
		WebFragment.Builder builder = new WebFragment.Builder();
		builder.titleText(TextUtils.isEmpty(clientListing.addressLineOne) ? getResources().getString(R.string.client_name) : clientListing.addressLineOne)
				.url(ColorConfigurator2.getAreaStatsURL(clientListing.zipCode, false))
				.requestCode(913)
				.showAsDialog(true);
		builder.build().show(getFragmentManager(), "d_remarks");
	}
}
