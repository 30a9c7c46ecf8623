/*
 * Builds the listing card and details screen for one property shown in a bottom callout, with
 * separate phone and tablet behaviour. Builder.build and onAttach supply the callout, onCreate
 * reads the listing and wraps it in a DetailsViewModel, and onCreateView binds that model into the
 * card and toolbar. On phones a scroll listener fades the header into the toolbar and collapses
 * the contact nub through animateExpander, using widths measured after layout. On tablets a
 * filmstrip pager follows the gallery. Child fragments fill the details container, and clicks go
 * to the callout, a share chooser or contact dialogs.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.adapters.propertyDetails.BannerTextRVAdapter;
import renredex.com.booj.adapters.propertyDetails.ViewPagerGalleryAdapter;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.callbacks.ClientListingDetailsCallback;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.CardClientdetailsBinding;
import renredex.com.booj.databinding.CardClientlistingBinding;
import renredex.com.booj.databinding.DetListingtextBinding;
import renredex.com.booj.databinding.ToolbarCustomBinding;
import renredex.com.booj.dialogs.DisabledDialog;
import renredex.com.booj.fragment.ContactNewFragment;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.webdata.DetailsViewModel;
import renredex.com.booj.webdata.Injection;

import android.content.ContentUris;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import broker.BrokerLite;

import cfg.EntHelper;

import com.google.android.gms.maps.model.LatLng;

import listings.OpenHouseDate;

public class PropertyFragment extends Fragment implements
		View.OnClickListener,
		PopupMenu.OnMenuItemClickListener,
		ClientListingDetailsCallback{

	private ClientListing clientListing;
	// Widgets
	private ViewPager filmstrip, gallery;
	private ViewGroup filmstripLayout;

	// Property Details
	private boolean isExpanded;
	/**
	 * Held per instance: Builder.build sets it, and onAttach sets it to the callout this fragment
	 * sits in, before onCreate (it is handed to the view model) and before any click.
	 */
	private BottomFragmentCallout bottomCallout;
	/**
	 * Static, so shared by every instance: onCreateView and its layout listener write them, and
	 * the scroll listener and animateExpander read them.
	 */
	private static int buttonWidth, parentWidth, imageHeight,
			backButtonWidth; // width of the back button in pixels

	private ToolbarCustomBinding toolbarView;
	private DetListingtextBinding listingBinding;
	private CardClientdetailsBinding bsbinding;
	private CardClientlistingBinding card;
	/**
	 * Handed to the listing text binding in onCreateView; nothing in this class changes it from
	 * false.
	 */
	private ObservableBoolean isTogglingFavorite = new ObservableBoolean(false);

	private DetailsViewModel viewModel;

	/**
	 * Runs before onCreate, so the view model built there gets the parent callout when this
	 * fragment is nested in one; otherwise the field keeps the value Builder.build set.
	 */
	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		// A fragment that the system made again has no callout from the builder.
		if (getParentFragment() instanceof BottomFragmentCallout)
			bottomCallout = (BottomFragmentCallout) getParentFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The key is the one Builder.build writes; onCreateView reads clientListing straight away,
		// so the fragment needs this argument.
		if (getArguments().containsKey("listing"))
			this.clientListing = getArguments().getParcelable("listing");

		viewModel = new DetailsViewModel(getActivity(),
				Injection.provideListingRepository(getActivity()),
				bottomCallout,
				this.clientListing);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		bsbinding = DataBindingUtil.inflate(inflater, R.layout.card_clientdetails, container, false);

		card = bsbinding.card;
		// For phone screens, use the binding contained within the card
		// For tablet screens, use the binding contained within the full details frame
		listingBinding = (EntHelper.isPhone)
				? card.dtListingtext
				: bsbinding.detail.detviewTopText;
		// Only the text block matching listingBinding stays on screen, so the other copy never
		// shows stale content.
		card.dtListingtext.setVisibility((EntHelper.isPhone) ? View.VISIBLE : View.GONE);
		bsbinding.detail.detviewTopText.setVisibility((EntHelper.isPhone) ? View.GONE : View.VISIBLE);
		listingBinding.setColor(ColorConfigurator2.getIconColors());
		listingBinding.setAddressLine1Color(ColorConfigurator2.getAddressLabelTextTop());
		listingBinding.setAddressLine2Color(ColorConfigurator2.getAddressLabelTextBottom());
		listingBinding.tvHeader.setVisibility(EntHelper.isPhone ? View.VISIBLE : View.GONE);

		// If the listing is a favorite, disable the "hide listing" button.
		// If the listing is hidden, disable the "favorite" button.
		if (clientListing.getIsFavorite()){
			bsbinding.card.dtListingtext.previewIvHideListing.setEnabled(false);
			bsbinding.toolbarView.toolbarIvHideListing.setEnabled(false);
		} else if (clientListing.getIsDismissed()){
			bsbinding.card.dtListingtext.previewIvFavoriteStar.setEnabled(false);
			bsbinding.toolbarView.toolbarIvFavoriteStar.setEnabled(false);
		}

		// Set OnClick Listeners
		bsbinding.frameNub.setOnClickListener(this);
		toolbarView = bsbinding.toolbarView;
		// On phones the toolbar starts hidden and the scroll listener reveals it once the image
		// has scrolled away.
		toolbarView.setVisibility(EntHelper.isPhone ? View.INVISIBLE : View.VISIBLE);
		// Sold listings hide the action buttons in both the text block and the toolbar.
		listingBinding.setHideButtons(this.clientListing.isSold);
		toolbarView.setHideButtons(this.clientListing.isSold);
		toolbarView.tvAddress1.setText(this.clientListing.addressLineOne);
		toolbarView.tvAddress2.setText(this.clientListing.addressLineTwo);
		toolbarView.backBtn.setOnClickListener(this);
		card.backBtn.setVisibility((EntHelper.isPhone) ? View.VISIBLE : View.GONE);
		card.backBtn.setOnClickListener(this);
		listingBinding.previewIvShare.setOnClickListener(this);
		toolbarView.toolbarIvShare.setOnClickListener(this);

		// Initialize variables for animating Fab
		isExpanded = true;
		// The nub's collapsed width; parentWidth below is its expanded width.
		buttonWidth = (int) getResources().getDimension(R.dimen.fab_height);


		// Update the frame nub width once the layout has been rendered
		// This avoids the nub width being 0 before the layout is rendered
		bsbinding.frameNub.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			// Expanded nub width is the container width less one button width, e.g. 1080 - 168 =
			// 912 px. imageHeight takes width / 1.78, so 1080 gives 606 px. The listener fires on
			// every layout pass, so these values are refreshed each time.
			parentWidth = (EntHelper.isPhone)
					? bsbinding.coordinator.getMeasuredWidth() - buttonWidth
					: bsbinding.frameParent.getMeasuredWidth() - buttonWidth;
			imageHeight = (int) (bsbinding.coordinator.getMeasuredWidth() / 1.78);
			// Read through the callout's resources, so bottomCallout must already be set when
			// layout happens.
			backButtonWidth = (card.backBtn.getMeasuredWidth()
					+ (int) bottomCallout.getResources().getDimension(R.dimen.spacing_medium));
		});

		// Set listener for when user scrolls in the nested scroll view
		if (EntHelper.isPhone){
			bsbinding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
				// Set up the expanded behavior for the Fab nub
				if ((scrollY > 30 && isExpanded) || (scrollY < 30 && !isExpanded)){
					this.animateExpander(bsbinding.frameNub);
				}

				// At the top the header is reset to its unscrolled look.
				if (scrollY <= 0){
					toolbarView.setVisibility(View.INVISIBLE);
					listingBinding.headerBackground.setAlpha(0f);
					listingBinding.tvAddress.setLeft(0);
					listingBinding.setColor(ColorConfigurator2.getIconColors());
					listingBinding.setAddressLine1Color(ColorConfigurator2.getAddressLabelTextTop());
					listingBinding.setAddressLine2Color(ColorConfigurator2.getAddressLabelTextBottom());
				} else if (scrollY < imageHeight){
					toolbarView.setVisibility(View.INVISIBLE);
					Float interpolatedTime = (float) scrollY / imageHeight;
					listingBinding.headerBackground.setAlpha(interpolatedTime);
					listingBinding.tvAddress.setLeft((int) (interpolatedTime * backButtonWidth));
					listingBinding.setColor(ColorConfigurator2.getInterpolatedColor(interpolatedTime, ColorConfigurator2.getIconColors(), ColorConfigurator2.getToolbarContents()));
					listingBinding.setAddressLine1Color(ColorConfigurator2.getInterpolatedColor(interpolatedTime, ColorConfigurator2.getAddressLabelTextTop(), ColorConfigurator2.getToolbarContents()));
					listingBinding.setAddressLine2Color(ColorConfigurator2.getInterpolatedColor(interpolatedTime, ColorConfigurator2.getAddressLabelTextBottom(), ColorConfigurator2.getToolbarContents()));
				} else{
					toolbarView.setVisibility(View.VISIBLE);
					toolbarView.header.setLeft(backButtonWidth);
				}
			});
		}
		bsbinding.detail.setFragManager(getActivity().getSupportFragmentManager());
		bsbinding.detail.setActivity(getActivity());

		// The fragment arguments may include a default gallery position value.
		int defaultPhotoPosition = getArguments().getInt("default_photo_position", -1);
		if (defaultPhotoPosition != -1)
			card.setPhotoPosition(defaultPhotoPosition);

		//set up Banner recycler view
		if (this.clientListing.getBannerText() != null){
			card.bannerTextRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
			card.bannerTextRV.setAdapter(new BannerTextRVAdapter(getActivity(), clientListing.getBannerText()));
		}
		card.setElevate(false);
		listingBinding.setIsTogglingFavorite(isTogglingFavorite);
		card.setViewModel(viewModel);
		toolbarView.setViewModel(viewModel);

		// Filmstrip and touch listeners
		if (!EntHelper.isPhone){
			gallery = card.viewpager;
			filmstrip = bsbinding.filmstrip;
			filmstripLayout = bsbinding.frameFilmstrip;
			ViewPagerGalleryAdapter pagerGallery = new ViewPagerGalleryAdapter(getContext(), viewModel, filmstrip,
					3);
			filmstrip.setAdapter(pagerGallery);
			// Keeps up to three pages on each side of the current one alive.
			filmstrip.setOffscreenPageLimit(3);
			bsbinding.setViewModel(viewModel);
			filmstrip.setOnTouchListener(null);
			filmstripLayout.setOnTouchListener((v, event) -> filmstrip.dispatchTouchEvent(event));
			gallery.addOnPageChangeListener(getPageChangeListener(filmstrip));
			filmstrip.addOnPageChangeListener(getPageChangeListener(gallery));
		}

		return bsbinding.getRoot();
	}

	/**
	 * Animates the given view so it appears to expand and contract
	 */
	public void animateExpander(View view){
		// Collapsing runs from parentWidth down by a negative offset; expanding runs from
		// buttonWidth up. E.g. collapsing with 912 and 168 gives offset -744, so halfway the width
		// is 912 - 372 = 540.
		int start, offset;
		if (isExpanded){
			start = parentWidth;
			offset = buttonWidth - parentWidth; // negative number because start is greater than end
		} else{
			start = buttonWidth;
			offset = parentWidth - buttonWidth;
		}
		// Flipped before the animation runs, so applyTransformation sees the target state.
		isExpanded = !isExpanded;
		// Initialize an anonymous animation that has the final position of the fab.
		final int startValue = start;

		final int offsetValue = offset;

		Animation animation = new Animation(){
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t){
				super.applyTransformation(interpolatedTime, t);
				// On the last frame an expanding nub gets MATCH_PARENT instead of a fixed width,
				// so it keeps filling its parent after later resizes.
				view.getLayoutParams().width = (interpolatedTime == 1)
						? ((isExpanded) ? ViewGroup.LayoutParams.MATCH_PARENT : buttonWidth) // final step
						: startValue + (int) (offsetValue * interpolatedTime);
				// The nub text fades in while expanding and out while collapsing, and is removed
				// from layout only when a collapse finishes.
				bsbinding.textNub.setAlpha((isExpanded) ? interpolatedTime : 1 - interpolatedTime);
				bsbinding.textNub.setVisibility((interpolatedTime == 1)
						? (isExpanded)
						? View.VISIBLE
						: View.GONE
						: View.VISIBLE);
				// Changing the width does nothing on screen until layout runs again.
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds(){
				return true;
			}
		};
		animation.setDuration(300);
		view.startAnimation(animation);
	}

	/**
	 * Binds the view model into the details section; bsbinding comes from onCreateView, so this
	 * must run after it.
	 */
	public void updateViewModel(){
		bsbinding.detail.setViewModel(viewModel);
	}

	/**
	 * Puts a loader fragment in the details container; initDetailsContainerFragment later replaces
	 * it in the same container.
	 */
	public void initLoaderView(){
		DetLoaderViewFragment loaderViewFrag = DetLoaderViewFragment.newInstance();
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.add(bsbinding.detail.detailsContainer.getId(), loaderViewFrag, "det_loaderview").commit();
	}

	/**
	 * Replaces loader view with details fragment
	 */
	public void initDetailsContainerFragment(){
		// Uses the view model's listing rather than this fragment's field.
		DetailsContainerFragment fragmentDetailsContainer = DetailsContainerFragment.newInstance(viewModel.getClientListing(), bottomCallout);
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(bsbinding.detail.detailsContainer.getId(), fragmentDetailsContainer, "details_container").commit();
	}

	public DetailsViewModel getViewModel(){
		return this.viewModel;
	}

	public ClientListing getClientListing(){
		return clientListing;
	}

	@NonNull
	private ViewPager.OnPageChangeListener getPageChangeListener(ViewPager other){
		return new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
			}

			@Override
			public void onPageSelected(int position){
				other.setCurrentItem(position);
			}

			@Override
			public void onPageScrollStateChanged(int state){
			}
		};
	}

	@Override
	public void onClick(View view){
		// Both back buttons share the back_btn id, and both share icons lead to the same share
		// flow.
		switch (view.getId()){
			case R.id.frame_Nub:
				bottomCallout.contactListing(view);
				break;
			case R.id.back_btn:
				bottomCallout.dismiss();
				break;
				case R.id.preview_IvShare:
				case R.id.toolbar_IvShare:
					// For that client name sharing is blocked with a dialog; otherwise the subject
					// names the app, or the agent in a branded app.
					if (EntHelper.CLIENT.client_name.equals("remax"))
						DisabledDialog.newInstance().show(getActivity().getSupportFragmentManager(), "d_login");
					else{
						String appName = getString(R.string.client_name);
						ActiveAccountManager accountManager = ActiveAccountManager.getInstance();
						if (accountManager.isBrandedApp()){
							Broker broker = accountManager.getAgentObservable().get();
							appName = broker.first_name + " " + broker.last_name;
						}
						ShareCompat.IntentBuilder.from(getActivity())
								.setType("text/plain")
								.setText(ActiveAccountManager.getInstance().getShareURL(getActivity(), clientListing.companyPropertyId))
								.setSubject("Check out this property on the " + appName +" app.")
								.startChooser();
					}
					break;
			}
		}

		@Override
		public boolean onMenuItemClick(MenuItem item){
			// Both menu items open the same contact dialog, with type 2 for more info and 4 for a
			// showing. Nothing happens without a fragment manager, errors are only logged, and the
			// click is always reported as handled.
			try{
				FragmentManager fm = bsbinding.detail.getFragManager();
				if (fm != null){
					switch (item.getItemId()){
						case R.id.action_requestmoreinfo:
						case R.id.action_requestshowing:
							// Create a new instance
							ContactNewFragment.newInstance(getContext(),
									(item.getItemId() == R.id.action_requestmoreinfo) ? 2 : 4,
									ActiveAccountManager.getInstance().getBroker(clientListing, false),
									clientListing.getId(),
									false)
									.show(fm, "f_contact");
							break;
						default:
							break;
					}
				}
			} catch (Exception e){
				LogUtils.debug("CalloutViewModel", "Error launching contact display:" + e.getMessage());
			}
			return true;
		}

		/**
		 * Empty: these callback events need no action in this fragment.
		 */
		@Override
		public void listingLoaded(ClientListing loadedListing){
		}

		@Override
		public void getDirections(LatLng latLng){
		}

		@Override
		public void getBio(BrokerLite broker){
		}

		@Override
		public void addOpenHouseDate(OpenHouseDate openHouseDate){
			// Builds the calendar provider's time URI; startDatetime is in seconds, so 60 becomes
			// 60000 ms. The view intent opens the calendar at that moment, and any failure is only
			// logged.
			try{
				Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
				builder.appendPath("time");
				ContentUris.appendId(builder, openHouseDate.startDatetime * 1000L);
				Intent intent = new Intent(Intent.ACTION_VIEW)
						.setData(builder.build());

				startActivity(intent);
			} catch (Exception e){
				LogUtils.debug("Booj", "Error creating open house event:" + e.getMessage());
			}
		}

		@Override
		public void viewWithMyPlaces(){
		}

		public View getCardView(){
			return card.getRoot();
		}

		/**
		 * Reports 0 until the card has been laid out.
		 */
		public int getCardHeight(){
			return card.getRoot().getHeight();
		}

		public static class Builder{
			/**
			 * Static, so every builder shares it and build uses whichever callout was set last.
			 */
			private static BottomFragmentCallout botCalloutFrag;
			private ClientListing clientListing;

			public Builder bottomCalloutFrag(BottomFragmentCallout botFrag){
				botCalloutFrag = botFrag;
				return this;
			}

			public Builder clientListing(ClientListing clientListing){
				this.clientListing = clientListing;
				return this;
			}

			public PropertyFragment build(){
				PropertyFragment propertyFragment = new PropertyFragment();
				// The callout goes straight into the field rather than the arguments, so a
				// fragment the system makes again gets it only from onAttach.
				propertyFragment.bottomCallout = botCalloutFrag;
				Bundle b = new Bundle();
				b.putParcelable("listing", clientListing);
				propertyFragment.setArguments(b);
				return propertyFragment;
			}
		}
	}
