/*
 * Shows the user's favorite listings both as a list and as clustered map markers. Phones are held
 * in portrait and use a menu toggle to show or hide the list flipper, while tablets are held in
 * landscape and show both side by side. onCreate binds a FavoritesViewModel to the layout, then
 * waits for the map. Only once the map is ready does it build the two cluster managers and call
 * the view model's start, because favoriteCategoriesToggled and favoriteToggled dereference gMap
 * and those managers. Removing a favorite drops its marker, updates the view model's wrapper and
 * pushes that wrapper into the adapter.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.adapters.FavoritesAdapter;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.ActivityFavoritelistingsBinding;
import renredex.com.booj.dialogs.PickCategoryDialog;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.listings.FavoriteCategoryWrapper;
import renredex.com.booj.map.ClientClusterManager;
import renredex.com.booj.map.ClusterM;
import renredex.com.booj.map.MapActionCallback;
import renredex.com.booj.map.MapMarkerItem;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.FavoritesContract;
import renredex.com.booj.webdata.FavoritesViewModel;
import renredex.com.booj.webdata.Injection;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cfg.EntHelper;
import cfg.Utilities;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class FavoriteListingsActivity  extends AppCompatActivity implements MapActionCallback,
	View.OnClickListener,
	FavoritesContract.View
{

	public static final String TAG = "ActivityFavorites";
	/**
	 * Pixel width of the tablet list card, measured once after the first layout. It is added to
	 * the right map padding so markers stay clear of the card, and it stays 0 on phones.
	 */
	private int tabletAdditionalMapPadding = 0;
	private LinearLayoutManager linearLayoutManager;
	private FavoritesAdapter favoritesAdapter;
	private ActivityFavoritelistingsBinding binding;
	private FavoritesViewModel mFavoritesViewModel;
	/**
	 * Holds the markers and receives map clicks, reporting back through the MapActionCallback
	 * methods below; null until the map is ready.
	 */
	private ClusterM mClusterManager;
	/**
	 * Base map padding in pixels; the top edge uses twice this value.
	 */
	private int mapPadding;
	private GoogleMap gMap;
	private ClientClusterManager clientClusterManager; // convert listings to markers
	/**
	 * Only inflated on phones, so it stays null on tablets and every use checks for null.
	 */
	private MenuItem mnListMap;
	public static void navigate(Activity activity)
	{
		Intent intent = new Intent(activity, FavoriteListingsActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Orientation is requested before super.onCreate, so the activity is created in the forced
		// orientation.
		setRequestedOrientation(EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		// The activity is passed both as context and as the contract view that the view model
		// calls back.
		mFavoritesViewModel = new FavoritesViewModel(this, Injection.provideTasksRepository(this), this);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_favoritelistings);
		binding.setViewModel(mFavoritesViewModel);
		// The card width is only known after layout, and the map may become ready before or after
		// that. Whichever happens second applies the padding: this listener uses gMap if it is
		// already set, otherwise onMapReady reads the measured width. The listener removes itself
		// so it runs once.
		if (!EntHelper.isPhone)
			binding.cardListingsFragHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					binding.cardListingsFragHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					tabletAdditionalMapPadding = binding.cardListingsFragHolder.getWidth();
					if (gMap != null)
						gMap.setPadding(mapPadding, mapPadding * 2, tabletAdditionalMapPadding + mapPadding, mapPadding);
				}
			});
		binding.loadingView.setViewMode(1);
		binding.loadingView.btnActionButton.setOnClickListener(this);

		mapPadding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
		setSupportActionBar(binding.toolbarView.toolbar);
		assert getSupportActionBar() != null;
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		binding.tvResultStatus.setOnClickListener(this);
		favoritesAdapter = new FavoritesAdapter(this);
		// The layout manager is kept so clusterItemClick can scroll the list to a tapped marker's
		// row.
		binding.recyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
		binding.recyclerView.setAdapter(favoritesAdapter);
		((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback()
		{
			@Override
			public void onMapReady(final GoogleMap googleMap)
			{
				googleMap.getUiSettings().setMyLocationButtonEnabled(false);
				googleMap.getUiSettings().setMapToolbarEnabled(false);
				// Padding is left m, top 2m, right m on phones or card width + m on tablets,
				// bottom m; e.g. m=16 and a 400px card give (16, 32, 416, 16).
				googleMap.setPadding(mapPadding, mapPadding * 2, EntHelper.isPhone ? mapPadding : (tabletAdditionalMapPadding + mapPadding), mapPadding);
				gMap = googleMap;
				mClusterManager = new ClusterM(FavoriteListingsActivity.this, gMap);
				gMap.setOnMarkerClickListener(mClusterManager);
				gMap.setOnInfoWindowClickListener(mClusterManager);
				clientClusterManager = new ClientClusterManager(FavoriteListingsActivity.this, gMap, mClusterManager, 1);
				// Loading starts only here, so the map and cluster managers exist before any
				// results arrive.
				mFavoritesViewModel.start();
			}
		});
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			// The expand icon's tag carries the category name, which the adapter removes.
			case R.id.iv_FavoriteCategoryExpand:
				favoritesAdapter.removeCategory((String)view.getTag());
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The list/map toggle exists only on phones.
		if (EntHelper.isPhone)
		{
			getMenuInflater().inflate(R.menu.menu_listmap, menu);
			mnListMap = menu.findItem(R.id.action_list);
			ImageView image = new ImageView(this);
			image.setColorFilter(ColorConfigurator2.getToolbarContents());

			image.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
			int dpPix = getResources().getDimensionPixelSize(R.dimen.spacing_large);
			image.setPadding(dpPix, 0, dpPix, 0);
			image.setImageResource(R.drawable.list_map_selector);
			// The toggle starts selected with the flipper visible, half transparent and not
			// clickable until favoriteCategoriesToggled finds listings to show.
			image.setSelected(true);
			image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Deselecting hides the list flipper; selecting shows it again.
					view.setSelected(!view.isSelected());
					if (!view.isSelected())
						binding.baseViewFlipper.setVisibility(View.GONE);
					else
					{
						view.setClickable(true);
						binding.baseViewFlipper.setVisibility(View.VISIBLE);
					}
				}
			});
			image.setAlpha(.5f);
			image.setClickable(false);
			mnListMap.setActionView(image);
		}
		return true;
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Tints every menu item each time the menu is prepared.
		Utility.tintMenuItems(this, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;
		}
		return true;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A returned result carries the listing and its original category. A listing that is no
		// longer a favorite is removed as in favoriteToggled. A listing moved to a different
		// category clears all markers and restarts the view model, so both list and map are
		// rebuilt. A null intent changes nothing.
		if (data != null)
		{
			ClientListing retClientListing = data.getParcelableExtra("listing");
			String initialCategoryName = data.getStringExtra("category_name");
			if (!retClientListing.getIsFavorite())
				favoriteToggled(retClientListing.companyPropertyId, initialCategoryName, false); //no longer a favorite
			else if (data.hasExtra("new_category") && !(data.getStringExtra("new_category").equals(initialCategoryName)))
			{
				// On phones the list is brought back into view so the rebuilt list is seen.
				if (EntHelper.isPhone && binding.baseViewFlipper.getVisibility() == View.GONE)
					binding.baseViewFlipper.setVisibility(View.VISIBLE);
				clientClusterManager.clearMarkers();
				mClusterManager.cluster(); // take the removed listing off the map -
				mFavoritesViewModel.start(); //refresh adapter
			}
		}
	}

	@Override
	public void categoryHeaderClick(String categoryName)
	{
		LogUtils.debug(TAG, "Header click:" + categoryName);
	}

	@Override
	public void hideListing(ClientListing listing)
	{

	}

	@Override
	public void listingsChanged()
	{
		//todo - implement animate add/remove listing
	}

	@Override
	public void launchListingDetails(@Nullable View[] view, ClientListing clientListing, Integer defaultGalleryPosition)
	{
		// Both branches open the callout at full size. Phones open it in favorites mode, while
		// tablets pass the gallery position, with -1 when none is given.
		if (clientListing != null)
			if (EntHelper.isPhone)
				new BottomFragmentCallout.Builder()
					.clientListing(clientListing)
					.forFavorites(true)
					.fullOnLaunch(true)
					.build()
					.show(getSupportFragmentManager(), "df_callout");
			else
				new BottomFragmentCallout.Builder()
					.clientListing(clientListing)
					.fullOnLaunch(true)
					.defaultPhotoPosition(defaultGalleryPosition == null ? -1 : defaultGalleryPosition) //null is leave alone - no setting photo position
					.build()
					.show(getSupportFragmentManager(), "df_callout");
		}

	@Override
	public void favoriteToggled(Integer companyPropertyId, @Nullable String category, boolean didAdd)
	{
		//refresh the adapter and map after a favorite was removed
		if (companyPropertyId == null)
			Utilities.makeSnackBar(binding.clayout, null, getString(R.string.snackbar_generalerror), false).show();
		else
		{
			mClusterManager.removeItemById(companyPropertyId);
			// Reclustering is needed for the removed marker to disappear from the map.
			mClusterManager.cluster();
			mFavoritesViewModel.removeFavoriteFromWrapper(null, companyPropertyId);
			// The adapter is refreshed from the wrapper after the removal has been applied to it.
			favoritesAdapter.setData(mFavoritesViewModel.mFavoriteCategoryWrapper.get());

		}
	}

	@Override
	public Object showConfirmationDialog(int viewOrFragmentManager)
	{
		// 0 returns the root view; any other value returns the fragment manager.
		return viewOrFragmentManager == 0 ? binding.getRoot() : getSupportFragmentManager();

	}

	@Override
	public void showVisibleCategoryDialog(ArrayList<String> populatedCategories, ArrayList<String> currentlyVisibleCategories, boolean freeEntry, CalloutViewModel calloutViewModel)
	{
		// The view model receives the category on/off callbacks from the dialog.
		PickCategoryDialog.newInstance(populatedCategories, currentlyVisibleCategories).setCategoryToggledCallback(mFavoritesViewModel).show(getSupportFragmentManager(), "d_togglecategory");
	}

	/**
	 * Called by data binding for the layout's "favoriteWrapper" attribute; data arriving before
	 * the adapter is attached is dropped.
	 */
	@BindingAdapter("favoriteWrapper")
	public static void setItems(RecyclerView recyclerView, FavoriteCategoryWrapper items)
	{
		FavoritesAdapter adapter = (FavoritesAdapter)recyclerView.getAdapter();
		if (adapter != null)
			adapter.setData(items);
	}

	@Override
	public void toggleMarkerSelected(int companyPropertyId, boolean selected)
	{

	}

	@Override
	public void clusterClick(Set<Integer> clusterItemSet, @Nullable LatLngBounds latLngBounds)
	{

	}

	@Override
	public void clusterItemClick(MapMarkerItem clusterItem)
	{
		// Phones open a callout for the tapped marker's listing, looked up in the wrapper by
		// marker id. Tablets instead scroll the list to that listing's row, and a position of -1
		// means not found, so the list does not scroll.
		if (EntHelper.isPhone)
			new BottomFragmentCallout.Builder()
				.clientListing(mFavoritesViewModel.mFavoriteCategoryWrapper.get().getListing(clusterItem.markerId))
				.forFavorites(true)
				.build()
				.show(getSupportFragmentManager(), "df_callout");
		else
		{
			int indexOf = favoritesAdapter.getPositionForListing(clusterItem.markerId);
			if (indexOf > -1)
				linearLayoutManager.scrollToPosition(indexOf);
		}
	}

	@Override
	public void favoriteCategoriesToggled(Collection<ClientListing> clientListings)
	{
		// An empty result resets the screen only when no category holds any favorites. In that
		// case it clears the markers, centers on the client location at zoom 10, dims and disables
		// the toggle, and shows the list side. If categories exist but all are hidden, nothing
		// changes.
		if (clientListings == null || clientListings.isEmpty())
		{
			if (mFavoritesViewModel.populatedCategories.isEmpty())
			{
				clientClusterManager.clearMarkers();
				mClusterManager.cluster();
				gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(EntHelper.CLIENT.latLng,  10.0f));
				if (mnListMap != null)
				{
					mnListMap.getActionView().setAlpha(0.3f);
					mnListMap.getActionView().setClickable(false);
				}
				if (EntHelper.isPhone)
				{
					binding.baseViewFlipper.setVisibility(View.VISIBLE);
				}
				else
					binding.baseViewFlipper.setDisplayedChild(0);
			}
		}
		else
		{
			// The bounds of the newly placed markers are fitted with mapPadding as the margin. A
			// null result leaves both the camera and the toggle as they were.
			LatLngBounds latLngBounds = clientClusterManager.populateWithFavorites2(clientListings);
			if (latLngBounds != null)
			{
				gMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, mapPadding));
				if (mnListMap != null)
				{
					mnListMap.getActionView().setAlpha(1.0f);
					mnListMap.getActionView().setClickable(true);
				}
			}
		}
	}

	@Override
	public void favoritesLoadingStartStop(boolean started)
	{
		// Child 0 is shown while loading and child 1 once loading stops.
		if (started)
			binding.baseViewFlipper.setDisplayedChild(0);
		else
			binding.baseViewFlipper.setDisplayedChild(1);
	}
}
