/*
 * Maps Android layout resource ids and view tag strings to data binding objects, and maps
 * binding-variable ids back to their names. getDataBinder switches on a layout id. A layout with a
 * single variant goes straight to its binding class's bind method. A layout with more than one
 * resource-folder variant reads the root view's tag to choose the matching implementation class.
 * getLayoutId works the other way, turning a tag string into a layout id, and every variant tag
 * checked in getDataBinder also has an entry there for the same layout. convertBrIdToString reads
 * a fixed name array held in the nested InnerBrLookup class.
 */
package android.databinding;

import renredex.com.booj.R;
import renredex.com.booj.databinding.A111LoadingBinding;
import renredex.com.booj.databinding.ActivityAgentdashboardBinding;
import renredex.com.booj.databinding.ActivityAutocompleteBindingImpl;
import renredex.com.booj.databinding.ActivityAutocompleteBindingSw600dpImpl;
import renredex.com.booj.databinding.ActivityBrandBindingImpl;
import renredex.com.booj.databinding.ActivityBrandBindingLandImpl;
import renredex.com.booj.databinding.ActivityBrokerageBindingImpl;
import renredex.com.booj.databinding.ActivityBrokerageBindingSw600dpImpl;
import renredex.com.booj.databinding.ActivityBrokerbioBindingImpl;
import renredex.com.booj.databinding.ActivityBrokerbioBindingSw600dpImpl;
import renredex.com.booj.databinding.ActivityFavoritelistingsBindingImpl;
import renredex.com.booj.databinding.ActivityFavoritelistingsBindingSw600dpImpl;
import renredex.com.booj.databinding.ActivityMainBindingImpl;
import renredex.com.booj.databinding.ActivityMainBindingSw600dpImpl;
import renredex.com.booj.databinding.ActivityMaplistBindingImpl;
import renredex.com.booj.databinding.ActivityMaplistBindingSw600dpImpl;
import renredex.com.booj.databinding.ActivityMyplacesBindingImpl;
import renredex.com.booj.databinding.ActivityMyplacesBindingSw600dpImpl;
import renredex.com.booj.databinding.ActivityNotificationsBinding;
import renredex.com.booj.databinding.ActivitySavedsearchAlertsBinding;
import renredex.com.booj.databinding.ActivitySavedsearchesBindingImpl;
import renredex.com.booj.databinding.ActivitySavedsearchesBindingSw600dpImpl;
import renredex.com.booj.databinding.ActivitySplashBinding;
import renredex.com.booj.databinding.ActivityWebviewBinding;
import renredex.com.booj.databinding.CalloutKeyvalBinding;
import renredex.com.booj.databinding.CardBrokertestimonialBinding;
import renredex.com.booj.databinding.CardClientdetailsBindingImpl;
import renredex.com.booj.databinding.CardClientdetailsBindingSw600dpImpl;
import renredex.com.booj.databinding.CardClientlistingBinding;
import renredex.com.booj.databinding.CardSimilarSoldBinding;
import renredex.com.booj.databinding.DetAgentonlyBinding;
import renredex.com.booj.databinding.DetContentviewBinding;
import renredex.com.booj.databinding.DetDrivetimeBinding;
import renredex.com.booj.databinding.DetListingagentBinding;
import renredex.com.booj.databinding.DetListingtextBinding;
import renredex.com.booj.databinding.DetLoadingviewBinding;
import renredex.com.booj.databinding.DetMortgageCalculatorBarBinding;
import renredex.com.booj.databinding.DetMortgageCalculatorBinding;
import renredex.com.booj.databinding.DetMortgageCalculatorHeaderBinding;
import renredex.com.booj.databinding.DetMortgageCalculatorStatsBinding;
import renredex.com.booj.databinding.DetOpenhousesBinding;
import renredex.com.booj.databinding.DetPropertydescriptionBinding;
import renredex.com.booj.databinding.DetPropertydetailsBinding;
import renredex.com.booj.databinding.DetPropertylocationBinding;
import renredex.com.booj.databinding.DetPropertynotesBinding;
import renredex.com.booj.databinding.DetProximitycategoryBinding;
import renredex.com.booj.databinding.DetRatingsBinding;
import renredex.com.booj.databinding.DetRoomscategoryBinding;
import renredex.com.booj.databinding.DetSchooldistrictBinding;
import renredex.com.booj.databinding.DetSimilarsoldlistingsBinding;
import renredex.com.booj.databinding.DetVirtualtourBinding;
import renredex.com.booj.databinding.DetWeathercategoryBinding;
import renredex.com.booj.databinding.DialogBottompromptBinding;
import renredex.com.booj.databinding.DialogDisabledAlphaBinding;
import renredex.com.booj.databinding.DialogEditplaceBinding;
import renredex.com.booj.databinding.DialogLayersBinding;
import renredex.com.booj.databinding.DialogNotificationFrequencyBinding;
import renredex.com.booj.databinding.DialogPickcategoryBinding;
import renredex.com.booj.databinding.DialogSimsoldInfoBinding;
import renredex.com.booj.databinding.DialogSortagentcustomersBinding;
import renredex.com.booj.databinding.DialogTextentryBinding;
import renredex.com.booj.databinding.EmptyLoadingMasterBinding;
import renredex.com.booj.databinding.FragmentAccountBinding;
import renredex.com.booj.databinding.FragmentAddnoteBinding;
import renredex.com.booj.databinding.FragmentAgentcustomerlistBinding;
import renredex.com.booj.databinding.FragmentArMapBinding;
import renredex.com.booj.databinding.FragmentAutocompleteBinding;
import renredex.com.booj.databinding.FragmentBrokerageBinding;
import renredex.com.booj.databinding.FragmentBrokeragedetailsBinding;
import renredex.com.booj.databinding.FragmentBrokeragelistBindingImpl;
import renredex.com.booj.databinding.FragmentBrokeragelistBindingSw600dpImpl;
import renredex.com.booj.databinding.FragmentBrokerbioBinding;
import renredex.com.booj.databinding.FragmentBrokerlistBinding;
import renredex.com.booj.databinding.FragmentCalloutcontainerBinding;
import renredex.com.booj.databinding.FragmentContactnewBinding;
import renredex.com.booj.databinding.FragmentDetailscontainerBinding;
import renredex.com.booj.databinding.FragmentGalleryBinding;
import renredex.com.booj.databinding.FragmentListBindingImpl;
import renredex.com.booj.databinding.FragmentListBindingSw600dpImpl;
import renredex.com.booj.databinding.FragmentListEmptyBinding;
import renredex.com.booj.databinding.FragmentLiveViewBinding;
import renredex.com.booj.databinding.FragmentLiveViewDisabledBinding;
import renredex.com.booj.databinding.FragmentLoginregisterBinding;
import renredex.com.booj.databinding.FragmentMortgageCalculatorBinding;
import renredex.com.booj.databinding.FragmentMyplacesBinding;
import renredex.com.booj.databinding.FragmentOpenhousesBinding;
import renredex.com.booj.databinding.FragmentPropertyBinding;
import renredex.com.booj.databinding.FragmentPropertydetailsBinding;
import renredex.com.booj.databinding.FragmentPropertydetailspoiBinding;
import renredex.com.booj.databinding.FragmentPropertylocationBinding;
import renredex.com.booj.databinding.FragmentRegisterBinding;
import renredex.com.booj.databinding.FragmentRoomsinformationBinding;
import renredex.com.booj.databinding.FragmentSigninBinding;
import renredex.com.booj.databinding.FragmentWebBinding;
import renredex.com.booj.databinding.GalleryFsBinding;
import renredex.com.booj.databinding.GalleryFsHelpBindingImpl;
import renredex.com.booj.databinding.GalleryFsHelpBindingSw600dpImpl;
import renredex.com.booj.databinding.InfowindowBrokerBinding;
import renredex.com.booj.databinding.LoadingErrorViewBinding;
import renredex.com.booj.databinding.MapFilterorderbybarBinding;
import renredex.com.booj.databinding.MapFooterButtonsBinding;
import renredex.com.booj.databinding.NavHeaderMainBinding;
import renredex.com.booj.databinding.PinFrameBinding;
import renredex.com.booj.databinding.RowAutocompletesectionBinding;
import renredex.com.booj.databinding.RowCustomeragentBinding;
import renredex.com.booj.databinding.RowDriveTimeBinding;
import renredex.com.booj.databinding.RowEditablesearchBinding;
import renredex.com.booj.databinding.RowListingcategoryBinding;
import renredex.com.booj.databinding.RowMyplaceBinding;
import renredex.com.booj.databinding.RowNotificationBinding;
import renredex.com.booj.databinding.RowNotificationsCheckboxBinding;
import renredex.com.booj.databinding.RowNotificationsHeaderBinding;
import renredex.com.booj.databinding.RowNotificationsRadioBinding;
import renredex.com.booj.databinding.RowNotificationsSwitchBinding;
import renredex.com.booj.databinding.RowOfficeBinding;
import renredex.com.booj.databinding.RowOpenhouseBinding;
import renredex.com.booj.databinding.RowOpenhouseDateBinding;
import renredex.com.booj.databinding.RowPhonegridBindingImpl;
import renredex.com.booj.databinding.RowPhonegridBindingSw600dpImpl;
import renredex.com.booj.databinding.RowPoiCandidateBinding;
import renredex.com.booj.databinding.RowPropertydetailsBinding;
import renredex.com.booj.databinding.RowRadiocheckBinding;
import renredex.com.booj.databinding.RowRatingWidgetBinding;
import renredex.com.booj.databinding.RowRecentsearchBinding;
import renredex.com.booj.databinding.RowRefinedbrokerBinding;
import renredex.com.booj.databinding.RowRoomDetailsBinding;
import renredex.com.booj.databinding.RowSchoolDetailsBinding;
import renredex.com.booj.databinding.RowSeasonalTempBinding;
import renredex.com.booj.databinding.SimilarListingtextBinding;
import renredex.com.booj.databinding.TabFavoriteBinding;
import renredex.com.booj.databinding.TabSavedSearchBinding;
import renredex.com.booj.databinding.ToolbarAutocompleteBinding;
import renredex.com.booj.databinding.ToolbarCustomBinding;
import renredex.com.booj.databinding.ToolbarMainBindingImpl;
import renredex.com.booj.databinding.ToolbarMainBindingSw600dpImpl;
import renredex.com.booj.databinding.ToolbarStandardBinding;
import renredex.com.booj.databinding.VAgentbioheaderBindingImpl;
import renredex.com.booj.databinding.VAgentbioheaderBindingSw600dpImpl;
import renredex.com.booj.databinding.VAgentbioheadertextBindingImpl;
import renredex.com.booj.databinding.VAgentbioheadertextBindingSw600dpImpl;
import renredex.com.booj.databinding.VBannertextBinding;
import renredex.com.booj.databinding.VDaysOfSunshineBinding;
import renredex.com.booj.databinding.VDialogagentcustomerrowBinding;
import renredex.com.booj.databinding.VLayerItemBinding;
import renredex.com.booj.databinding.VMortgageRowBinding;
import renredex.com.booj.databinding.VPropertydetailscategoriesBinding;
import renredex.com.booj.databinding.VProximityCircleBinding;

import android.view.View;

/**
 * Keeps no instance fields, so each lookup depends only on its arguments. The methods are
 * independent switches or array reads and can be called in any order.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;
  /**
   * There is nothing to set up, so every instance behaves exactly like any other.
   */
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for a root view inflated from layoutId, or null when layoutId matches none
   * of the listed layouts. For single-variant layouts the id alone decides the class. For layouts
   * with sw600dp or land variants, the id only narrows the choice and the view's tag picks the
   * class, so the caller must pass the root view that carries the layout's tag. A missing or
   * unmatched tag throws rather than returning null, so this method's own null is kept for an
   * unknown layout id.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels are R.layout constants, which Java requires to be compile-time constants and
    // distinct. Each layout id therefore appears once, and supporting another layout means adding
    // exactly one case here.
    switch(layoutId) {
        // Single-variant case: no tag is read. The view and component go straight to
        // A111LoadingBinding.bind, and its result is returned unchanged, including whatever it
        // returns for a view it cannot bind.
        case R.layout.a_111_loading:
        return A111LoadingBinding.bind(view, bindingComponent);
        case R.layout.activity_agentdashboard:
        return ActivityAgentdashboardBinding.bind(view, bindingComponent);
        // activity_autocomplete has a default and an sw600dp variant, each with its own binding
        // class. A view tagged "layout-sw600dp/activity_autocomplete_0" lands in case 1621926645
        // and yields ActivityAutocompleteBindingSw600dpImpl. A view tagged
        // "layout/activity_autocomplete_0" lands in case -355887900 and yields
        // ActivityAutocompleteBindingImpl.
        case R.layout.activity_autocomplete:
          {
            // The tag is read once into a final local, so the null check, the hash and the equals
            // test all look at the same object. It is typed Object because a View tag may hold any
            // value, not only a String.
            final Object tag = view.getTag();
            // Without a tag there is no way to tell the variants apart, so this fails at once with
            // a RuntimeException instead of guessing the default class. Checking first also keeps
            // tag.hashCode() below from throwing a NullPointerException.
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            // A tag reaches an equals check only when its hashCode equals that case's label, so
            // each label and the string compared under it must stay in step. Changing a tag string
            // without its label would make that block unreachable for the new text, and the tag
            // would end at the throw.
            switch(tag.hashCode()) {
              case -355887900:
              {
                // The equals test rejects any other string that happens to share the hash. Only
                // the exact text selects this class, including the layout folder prefix and the _0
                // suffix.
                if(tag.equals("layout/activity_autocomplete_0")) {
                  return new ActivityAutocompleteBindingImpl(bindingComponent, view);
                }
                // When the hash matches but the text differs, this leaves the inner switch instead
                // of falling into the next case. The tag then reaches the IllegalArgumentException
                // below rather than being bound to the wrong variant.
                break;
              }
              case 1621926645:
              {
                if(tag.equals("layout-sw600dp/activity_autocomplete_0")) {
                  return new ActivityAutocompleteBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
            }
            // Reached for any non-null tag that matched neither variant, for example
            // "layout-land/activity_autocomplete_0" or a tag that belongs to another layout. The
            // message appends the received tag through string concatenation, so the thrown text
            // shows exactly what the view carried.
            throw new IllegalArgumentException("The tag for activity_autocomplete is invalid. Received: " + tag);
          }
        // activity_brand varies by orientation rather than screen width. The default folder maps
        // to ActivityBrandBindingImpl and the land folder to ActivityBrandBindingLandImpl. It is
        // the only layout in this switch with a land variant.
        case R.layout.activity_brand:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case -441848691:
              {
                if(tag.equals("layout/activity_brand_0")) {
                  return new ActivityBrandBindingImpl(bindingComponent, view);
                }
                break;
              }
              case 1508785545:
              {
                // Only the exact land tag selects the Land class. An sw600dp tag for
                // activity_brand has no case here, so it throws below even though other layouts
                // accept sw600dp tags.
                if(tag.equals("layout-land/activity_brand_0")) {
                  return new ActivityBrandBindingLandImpl(bindingComponent, view);
                }
                break;
              }
            }
            // Any activity_brand tag other than the default or land text ends here. A non-String
            // tag object also ends here, because equals against a string literal fails for it.
            throw new IllegalArgumentException("The tag for activity_brand is invalid. Received: " + tag);
          }
        // For activity_brokerage the sw600dp case is listed first. Order inside a switch does not
        // change which case runs, so variants may appear in either order. For example, tag
        // "layout/activity_brokerage_0" goes to case 719753548 and returns
        // ActivityBrokerageBindingImpl.
        case R.layout.activity_brokerage:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case -163076901:
              {
                if(tag.equals("layout-sw600dp/activity_brokerage_0")) {
                  return new ActivityBrokerageBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case 719753548:
              {
                if(tag.equals("layout/activity_brokerage_0")) {
                  return new ActivityBrokerageBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for activity_brokerage is invalid. Received: " + tag);
          }
        // This uses the same two-variant rule as above. "layout-sw600dp/activity_brokerbio_0"
        // gives ActivityBrokerbioBindingSw600dpImpl and "layout/activity_brokerbio_0" gives
        // ActivityBrokerbioBindingImpl; any other tag, including null, fails.
        case R.layout.activity_brokerbio:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case -162084188:
              {
                if(tag.equals("layout-sw600dp/activity_brokerbio_0")) {
                  return new ActivityBrokerbioBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case 720746261:
              {
                if(tag.equals("layout/activity_brokerbio_0")) {
                  return new ActivityBrokerbioBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for activity_brokerbio is invalid. Received: " + tag);
          }
        // For activity_favoritelistings, the tag "layout-sw600dp/activity_favoritelistings_0" goes
        // to case -66245544 and produces the Sw600dp class. The plain "layout/" tag goes to case
        // 1769049799 and produces ActivityFavoritelistingsBindingImpl.
        case R.layout.activity_favoritelistings:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case -66245544:
              {
                if(tag.equals("layout-sw600dp/activity_favoritelistings_0")) {
                  return new ActivityFavoritelistingsBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case 1769049799:
              {
                if(tag.equals("layout/activity_favoritelistings_0")) {
                  return new ActivityFavoritelistingsBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for activity_favoritelistings is invalid. Received: " + tag);
          }
        // Trace: layoutId R.layout.activity_main with tag "layout-sw600dp/activity_main_0" enters
        // here. The tag is non-null, its hash selects case -994532218, equals confirms the text,
        // and an ActivityMainBindingSw600dpImpl built from bindingComponent and view is returned.
        // The Impl constructors take (component, view), the reverse of the argument order of the
        // bind calls.
        case R.layout.activity_main:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case -994532218:
              {
                if(tag.equals("layout-sw600dp/activity_main_0")) {
                  return new ActivityMainBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case 423753077:
              {
                if(tag.equals("layout/activity_main_0")) {
                  return new ActivityMainBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
        // Here the sw600dp label is positive and the default label negative. A label's sign means
        // nothing beyond matching the tag's hashCode, which is a signed int.
        case R.layout.activity_maplist:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case 446747215:
              {
                if(tag.equals("layout-sw600dp/activity_maplist_0")) {
                  return new ActivityMaplistBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case -1304287488:
              {
                if(tag.equals("layout/activity_maplist_0")) {
                  return new ActivityMaplistBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for activity_maplist is invalid. Received: " + tag);
          }
        // For activity_myplaces the default tag is checked first under case 1843290996, then the
        // sw600dp tag under case 290791941. Each returns a new binding object for the view on
        // every call.
        case R.layout.activity_myplaces:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case 1843290996:
              {
                if(tag.equals("layout/activity_myplaces_0")) {
                  return new ActivityMyplacesBindingImpl(bindingComponent, view);
                }
                break;
              }
              case 290791941:
              {
                if(tag.equals("layout-sw600dp/activity_myplaces_0")) {
                  return new ActivityMyplacesBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for activity_myplaces is invalid. Received: " + tag);
          }
        // Single-variant layouts such as activity_notifications never read the tag. A tag-less
        // root view is accepted here, although the same view would throw under the tagged layouts
        // above.
        case R.layout.activity_notifications:
        return ActivityNotificationsBinding.bind(view, bindingComponent);
        case R.layout.activity_savedsearch_alerts:
        return ActivitySavedsearchAlertsBinding.bind(view, bindingComponent);
        // activity_savedsearches follows the two-variant pattern.
        // "layout/activity_savedsearches_0" gives ActivitySavedsearchesBindingImpl and
        // "layout-sw600dp/activity_savedsearches_0" gives the Sw600dp class.
        case R.layout.activity_savedsearches:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case -1851744669:
              {
                if(tag.equals("layout/activity_savedsearches_0")) {
                  return new ActivitySavedsearchesBindingImpl(bindingComponent, view);
                }
                break;
              }
              case -669035918:
              {
                if(tag.equals("layout-sw600dp/activity_savedsearches_0")) {
                  return new ActivitySavedsearchesBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for activity_savedsearches is invalid. Received: " + tag);
          }
        // activity_splash and the direct cases that follow pass whatever bind returns back to the
        // caller without inspecting it.
        case R.layout.activity_splash:
        return ActivitySplashBinding.bind(view, bindingComponent);
        case R.layout.activity_webview:
        return ActivityWebviewBinding.bind(view, bindingComponent);
        case R.layout.callout_keyval:
        return CalloutKeyvalBinding.bind(view, bindingComponent);
        case R.layout.card_brokertestimonial:
        return CardBrokertestimonialBinding.bind(view, bindingComponent);
        // card_clientdetails is a card layout with two variants, handled in the same way as the
        // activity layouts. "layout-sw600dp/card_clientdetails_0" gives
        // CardClientdetailsBindingSw600dpImpl, and "layout/card_clientdetails_0" gives
        // CardClientdetailsBindingImpl.
        case R.layout.card_clientdetails:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case -141627347:
              {
                if(tag.equals("layout-sw600dp/card_clientdetails_0")) {
                  return new CardClientdetailsBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case 741203102:
              {
                if(tag.equals("layout/card_clientdetails_0")) {
                  return new CardClientdetailsBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for card_clientdetails is invalid. Received: " + tag);
          }
        case R.layout.card_clientlisting:
        return CardClientlistingBinding.bind(view, bindingComponent);
        case R.layout.card_similar_sold:
        return CardSimilarSoldBinding.bind(view, bindingComponent);
        // All the det_ layouts below bind directly. Giving one of them a screen-size variant would
        // mean replacing its one-line case with a tag block like those above, plus entries in
        // getLayoutId.
        case R.layout.det_agentonly:
        return DetAgentonlyBinding.bind(view, bindingComponent);
        case R.layout.det_contentview:
        return DetContentviewBinding.bind(view, bindingComponent);
        case R.layout.det_drivetime:
        return DetDrivetimeBinding.bind(view, bindingComponent);
        case R.layout.det_listingagent:
        return DetListingagentBinding.bind(view, bindingComponent);
        case R.layout.det_listingtext:
        return DetListingtextBinding.bind(view, bindingComponent);
        case R.layout.det_loadingview:
        return DetLoadingviewBinding.bind(view, bindingComponent);
        case R.layout.det_mortgage_calculator:
        return DetMortgageCalculatorBinding.bind(view, bindingComponent);
        case R.layout.det_mortgage_calculator_bar:
        return DetMortgageCalculatorBarBinding.bind(view, bindingComponent);
        case R.layout.det_mortgage_calculator_header:
        return DetMortgageCalculatorHeaderBinding.bind(view, bindingComponent);
        case R.layout.det_mortgage_calculator_stats:
        return DetMortgageCalculatorStatsBinding.bind(view, bindingComponent);
        case R.layout.det_openhouses:
        return DetOpenhousesBinding.bind(view, bindingComponent);
        case R.layout.det_propertydescription:
        return DetPropertydescriptionBinding.bind(view, bindingComponent);
        case R.layout.det_propertydetails:
        return DetPropertydetailsBinding.bind(view, bindingComponent);
        case R.layout.det_propertylocation:
        return DetPropertylocationBinding.bind(view, bindingComponent);
        case R.layout.det_propertynotes:
        return DetPropertynotesBinding.bind(view, bindingComponent);
        case R.layout.det_proximitycategory:
        return DetProximitycategoryBinding.bind(view, bindingComponent);
        case R.layout.det_ratings:
        return DetRatingsBinding.bind(view, bindingComponent);
        case R.layout.det_roomscategory:
        return DetRoomscategoryBinding.bind(view, bindingComponent);
        case R.layout.det_schooldistrict:
        return DetSchooldistrictBinding.bind(view, bindingComponent);
        case R.layout.det_similarsoldlistings:
        return DetSimilarsoldlistingsBinding.bind(view, bindingComponent);
        case R.layout.det_virtualtour:
        return DetVirtualtourBinding.bind(view, bindingComponent);
        case R.layout.det_weathercategory:
        return DetWeathercategoryBinding.bind(view, bindingComponent);
        // None of the dialog_ cases reads the view's tag. Each hands the view and component to its
        // own binding class's bind.
        case R.layout.dialog_bottomprompt:
        return DialogBottompromptBinding.bind(view, bindingComponent);
        case R.layout.dialog_disabled_alpha:
        return DialogDisabledAlphaBinding.bind(view, bindingComponent);
        case R.layout.dialog_editplace:
        return DialogEditplaceBinding.bind(view, bindingComponent);
        case R.layout.dialog_layers:
        return DialogLayersBinding.bind(view, bindingComponent);
        case R.layout.dialog_notification_frequency:
        return DialogNotificationFrequencyBinding.bind(view, bindingComponent);
        case R.layout.dialog_pickcategory:
        return DialogPickcategoryBinding.bind(view, bindingComponent);
        case R.layout.dialog_simsold_info:
        return DialogSimsoldInfoBinding.bind(view, bindingComponent);
        case R.layout.dialog_sortagentcustomers:
        return DialogSortagentcustomersBinding.bind(view, bindingComponent);
        case R.layout.dialog_textentry:
        return DialogTextentryBinding.bind(view, bindingComponent);
        case R.layout.empty_loading_master:
        return EmptyLoadingMasterBinding.bind(view, bindingComponent);
        // The fragment_ layouts bind directly, except fragment_brokeragelist and fragment_list,
        // which need a tag to choose between their default and sw600dp classes.
        case R.layout.fragment_account:
        return FragmentAccountBinding.bind(view, bindingComponent);
        case R.layout.fragment_addnote:
        return FragmentAddnoteBinding.bind(view, bindingComponent);
        case R.layout.fragment_agentcustomerlist:
        return FragmentAgentcustomerlistBinding.bind(view, bindingComponent);
        case R.layout.fragment_ar_map:
        return FragmentArMapBinding.bind(view, bindingComponent);
        case R.layout.fragment_autocomplete:
        return FragmentAutocompleteBinding.bind(view, bindingComponent);
        case R.layout.fragment_brokerage:
        return FragmentBrokerageBinding.bind(view, bindingComponent);
        case R.layout.fragment_brokeragedetails:
        return FragmentBrokeragedetailsBinding.bind(view, bindingComponent);
        // For fragment_brokeragelist, tag "layout-sw600dp/fragment_brokeragelist_0" matches case
        // 1294356026 and returns FragmentBrokeragelistBindingSw600dpImpl. Tag
        // "layout/fragment_brokeragelist_0" matches case 111647275 and returns
        // FragmentBrokeragelistBindingImpl.
        case R.layout.fragment_brokeragelist:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case 1294356026:
              {
                if(tag.equals("layout-sw600dp/fragment_brokeragelist_0")) {
                  return new FragmentBrokeragelistBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case 111647275:
              {
                if(tag.equals("layout/fragment_brokeragelist_0")) {
                  return new FragmentBrokeragelistBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for fragment_brokeragelist is invalid. Received: " + tag);
          }
        case R.layout.fragment_brokerbio:
        return FragmentBrokerbioBinding.bind(view, bindingComponent);
        case R.layout.fragment_brokerlist:
        return FragmentBrokerlistBinding.bind(view, bindingComponent);
        case R.layout.fragment_calloutcontainer:
        return FragmentCalloutcontainerBinding.bind(view, bindingComponent);
        case R.layout.fragment_contactnew:
        return FragmentContactnewBinding.bind(view, bindingComponent);
        case R.layout.fragment_detailscontainer:
        return FragmentDetailscontainerBinding.bind(view, bindingComponent);
        case R.layout.fragment_gallery:
        return FragmentGalleryBinding.bind(view, bindingComponent);
        // fragment_list and fragment_list_empty are separate layout ids. Only fragment_list has
        // variants, so the tag check applies to it alone, and a fragment_list_empty view needs no
        // tag.
        case R.layout.fragment_list:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case 1869856714:
              {
                if(tag.equals("layout-sw600dp/fragment_list_0")) {
                  return new FragmentListBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case -1006825287:
              {
                if(tag.equals("layout/fragment_list_0")) {
                  return new FragmentListBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
          }
        case R.layout.fragment_list_empty:
        return FragmentListEmptyBinding.bind(view, bindingComponent);
        case R.layout.fragment_live_view:
        return FragmentLiveViewBinding.bind(view, bindingComponent);
        case R.layout.fragment_live_view_disabled:
        return FragmentLiveViewDisabledBinding.bind(view, bindingComponent);
        case R.layout.fragment_loginregister:
        return FragmentLoginregisterBinding.bind(view, bindingComponent);
        case R.layout.fragment_mortgage_calculator:
        return FragmentMortgageCalculatorBinding.bind(view, bindingComponent);
        case R.layout.fragment_myplaces:
        return FragmentMyplacesBinding.bind(view, bindingComponent);
        case R.layout.fragment_openhouses:
        return FragmentOpenhousesBinding.bind(view, bindingComponent);
        case R.layout.fragment_property:
        return FragmentPropertyBinding.bind(view, bindingComponent);
        case R.layout.fragment_propertydetails:
        return FragmentPropertydetailsBinding.bind(view, bindingComponent);
        case R.layout.fragment_propertydetailspoi:
        return FragmentPropertydetailspoiBinding.bind(view, bindingComponent);
        case R.layout.fragment_propertylocation:
        return FragmentPropertylocationBinding.bind(view, bindingComponent);
        case R.layout.fragment_register:
        return FragmentRegisterBinding.bind(view, bindingComponent);
        case R.layout.fragment_roomsinformation:
        return FragmentRoomsinformationBinding.bind(view, bindingComponent);
        case R.layout.fragment_signin:
        return FragmentSigninBinding.bind(view, bindingComponent);
        case R.layout.fragment_web:
        return FragmentWebBinding.bind(view, bindingComponent);
        // gallery_fs binds directly, while gallery_fs_help just below needs a tag. The similar
        // names are distinct ids and take different paths.
        case R.layout.gallery_fs:
        return GalleryFsBinding.bind(view, bindingComponent);
        // For gallery_fs_help, "layout-sw600dp/gallery_fs_help_0" gives
        // GalleryFsHelpBindingSw600dpImpl and "layout/gallery_fs_help_0" gives
        // GalleryFsHelpBindingImpl. A gallery_fs tag passed with this id fails, because each block
        // checks only its own layout's tags.
        case R.layout.gallery_fs_help:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case 158423267:
              {
                if(tag.equals("layout-sw600dp/gallery_fs_help_0")) {
                  return new GalleryFsHelpBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case 1625958930:
              {
                if(tag.equals("layout/gallery_fs_help_0")) {
                  return new GalleryFsHelpBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for gallery_fs_help is invalid. Received: " + tag);
          }
        case R.layout.infowindow_broker:
        return InfowindowBrokerBinding.bind(view, bindingComponent);
        case R.layout.loading_error_view:
        return LoadingErrorViewBinding.bind(view, bindingComponent);
        case R.layout.map_filterorderbybar:
        return MapFilterorderbybarBinding.bind(view, bindingComponent);
        case R.layout.map_footer_buttons:
        return MapFooterButtonsBinding.bind(view, bindingComponent);
        case R.layout.nav_header_main:
        return NavHeaderMainBinding.bind(view, bindingComponent);
        case R.layout.pin_frame:
        return PinFrameBinding.bind(view, bindingComponent);
        // The row_ layouts bind directly except row_phonegrid, whose default and sw600dp variants
        // are told apart by tag.
        case R.layout.row_autocompletesection:
        return RowAutocompletesectionBinding.bind(view, bindingComponent);
        case R.layout.row_customeragent:
        return RowCustomeragentBinding.bind(view, bindingComponent);
        case R.layout.row_drive_time:
        return RowDriveTimeBinding.bind(view, bindingComponent);
        case R.layout.row_editablesearch:
        return RowEditablesearchBinding.bind(view, bindingComponent);
        case R.layout.row_listingcategory:
        return RowListingcategoryBinding.bind(view, bindingComponent);
        case R.layout.row_myplace:
        return RowMyplaceBinding.bind(view, bindingComponent);
        case R.layout.row_notification:
        return RowNotificationBinding.bind(view, bindingComponent);
        case R.layout.row_notifications_checkbox:
        return RowNotificationsCheckboxBinding.bind(view, bindingComponent);
        case R.layout.row_notifications_header:
        return RowNotificationsHeaderBinding.bind(view, bindingComponent);
        case R.layout.row_notifications_radio:
        return RowNotificationsRadioBinding.bind(view, bindingComponent);
        case R.layout.row_notifications_switch:
        return RowNotificationsSwitchBinding.bind(view, bindingComponent);
        case R.layout.row_office:
        return RowOfficeBinding.bind(view, bindingComponent);
        case R.layout.row_openhouse:
        return RowOpenhouseBinding.bind(view, bindingComponent);
        case R.layout.row_openhouse_date:
        return RowOpenhouseDateBinding.bind(view, bindingComponent);
        // For row_phonegrid, tag "layout-sw600dp/row_phonegrid_0" selects case 934790060 and
        // RowPhonegridBindingSw600dpImpl. Tag "layout/row_phonegrid_0" selects case -1941891941
        // and RowPhonegridBindingImpl.
        case R.layout.row_phonegrid:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case 934790060:
              {
                if(tag.equals("layout-sw600dp/row_phonegrid_0")) {
                  return new RowPhonegridBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case -1941891941:
              {
                if(tag.equals("layout/row_phonegrid_0")) {
                  return new RowPhonegridBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for row_phonegrid is invalid. Received: " + tag);
          }
        case R.layout.row_poi_candidate:
        return RowPoiCandidateBinding.bind(view, bindingComponent);
        case R.layout.row_propertydetails:
        return RowPropertydetailsBinding.bind(view, bindingComponent);
        case R.layout.row_radiocheck:
        return RowRadiocheckBinding.bind(view, bindingComponent);
        case R.layout.row_rating_widget:
        return RowRatingWidgetBinding.bind(view, bindingComponent);
        case R.layout.row_recentsearch:
        return RowRecentsearchBinding.bind(view, bindingComponent);
        case R.layout.row_refinedbroker:
        return RowRefinedbrokerBinding.bind(view, bindingComponent);
        case R.layout.row_room_details:
        return RowRoomDetailsBinding.bind(view, bindingComponent);
        case R.layout.row_school_details:
        return RowSchoolDetailsBinding.bind(view, bindingComponent);
        case R.layout.row_seasonal_temp:
        return RowSeasonalTempBinding.bind(view, bindingComponent);
        case R.layout.similar_listingtext:
        return SimilarListingtextBinding.bind(view, bindingComponent);
        case R.layout.tab_favorite:
        return TabFavoriteBinding.bind(view, bindingComponent);
        case R.layout.tab_saved_search:
        return TabSavedSearchBinding.bind(view, bindingComponent);
        case R.layout.toolbar_autocomplete:
        return ToolbarAutocompleteBinding.bind(view, bindingComponent);
        case R.layout.toolbar_custom:
        return ToolbarCustomBinding.bind(view, bindingComponent);
        // toolbar_main is the only toolbar layout with variants. toolbar_autocomplete,
        // toolbar_custom and toolbar_standard bind directly, while this case needs a default or
        // sw600dp tag on the view.
        case R.layout.toolbar_main:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case -1205837630:
              {
                if(tag.equals("layout-sw600dp/toolbar_main_0")) {
                  return new ToolbarMainBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case 1472312819:
              {
                if(tag.equals("layout/toolbar_main_0")) {
                  return new ToolbarMainBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
          }
        case R.layout.toolbar_standard:
        return ToolbarStandardBinding.bind(view, bindingComponent);
        // For v_agentbioheader, tag "layout-sw600dp/v_agentbioheader_0" goes to case 4724446 and
        // returns the Sw600dp class. Tag "layout/v_agentbioheader_0" goes to case -1746310257 and
        // returns VAgentbioheaderBindingImpl.
        case R.layout.v_agentbioheader:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case 4724446:
              {
                if(tag.equals("layout-sw600dp/v_agentbioheader_0")) {
                  return new VAgentbioheaderBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
              case -1746310257:
              {
                if(tag.equals("layout/v_agentbioheader_0")) {
                  return new VAgentbioheaderBindingImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for v_agentbioheader is invalid. Received: " + tag);
          }
        // v_agentbioheadertext lists its default case first. Tag "layout/v_agentbioheadertext_0"
        // gives VAgentbioheadertextBindingImpl and "layout-sw600dp/v_agentbioheadertext_0" gives
        // the Sw600dp class; a v_agentbioheader tag here throws.
        case R.layout.v_agentbioheadertext:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            switch(tag.hashCode()) {
              case -1911293316:
              {
                if(tag.equals("layout/v_agentbioheadertext_0")) {
                  return new VAgentbioheadertextBindingImpl(bindingComponent, view);
                }
                break;
              }
              case 92169803:
              {
                if(tag.equals("layout-sw600dp/v_agentbioheadertext_0")) {
                  return new VAgentbioheadertextBindingSw600dpImpl(bindingComponent, view);
                }
                break;
              }
            }
            throw new IllegalArgumentException("The tag for v_agentbioheadertext is invalid. Received: " + tag);
          }
        case R.layout.v_bannertext:
        return VBannertextBinding.bind(view, bindingComponent);
        case R.layout.v_days_of_sunshine:
        return VDaysOfSunshineBinding.bind(view, bindingComponent);
        case R.layout.v_dialogagentcustomerrow:
        return VDialogagentcustomerrowBinding.bind(view, bindingComponent);
        case R.layout.v_layer_item:
        return VLayerItemBinding.bind(view, bindingComponent);
        case R.layout.v_mortgage_row:
        return VMortgageRowBinding.bind(view, bindingComponent);
        case R.layout.v_propertydetailscategories:
        return VPropertydetailscategoriesBinding.bind(view, bindingComponent);
        // This is the last listed layout. Any layoutId not matched by a case leaves the switch and
        // falls through to the null return.
        case R.layout.v_proximity_circle:
        return VProximityCircleBinding.bind(view, bindingComponent);
      }
    // Returned for any layout id outside the cases, such as 0. No exception is thrown in that
    // case, so callers must check the result for null themselves.
    return null;
  }

  /**
   * Takes several root views for one layout but has no cases. It returns null for every layoutId
   * and never reads views or bindingComponent.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Turns a view tag string into its layout id, returning 0 for null or any unknown tag. The
   * default tag and the sw600dp or land tag of one layout resolve to the same id:
   * "layout/activity_main_0" and "layout-sw600dp/activity_main_0" both give
   * R.layout.activity_main. A caller can pass that id to getDataBinder, which reads the tag again
   * to choose the variant class.
   */
  int getLayoutId(String tag) {
    // A null tag returns 0 before hashCode is called. That is the same value as an unmatched tag,
    // so callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The hash is computed once and used as the switch key. String.hashCode depends only on the
    // characters, so the same tag text always lands in the same case.
    final int code = tag.hashCode();
    // Labels run in ascending numeric order, which helps when looking for an entry but does not
    // change the result. Labels must be distinct, so a new tag whose hash equals an existing label
    // has to share that case block with a second equals check instead of getting its own case.
    switch(code) {
      case -2117650958: {
        // Example: "layout/dialog_bottomprompt_0" matches label -2117650958, passes equals, and
        // returns R.layout.dialog_bottomprompt. Any other string with that hash fails equals and
        // reaches the break.
        if (tag.equals("layout/dialog_bottomprompt_0")) {
          return R.layout.dialog_bottomprompt;
        }
        // Leaving the switch here sends a hash match with different text to the final return 0,
        // instead of running the next case.
        break;
      }
      case -2100389346: {
        if (tag.equals("layout/fragment_live_view_disabled_0")) {
          return R.layout.fragment_live_view_disabled;
        }
        break;
      }
      case -2054521239: {
        if (tag.equals("layout/det_mortgage_calculator_header_0")) {
          return R.layout.det_mortgage_calculator_header;
        }
        break;
      }
      case -2026375326: {
        if (tag.equals("layout/toolbar_autocomplete_0")) {
          return R.layout.toolbar_autocomplete;
        }
        break;
      }
      case -1981447599: {
        if (tag.equals("layout/det_listingtext_0")) {
          return R.layout.det_listingtext;
        }
        break;
      }
      // This label and string match the default row_phonegrid block in getDataBinder. Both methods
      // pair this tag with the same layout, and editing the string in one place but not the other
      // would split them.
      case -1941891941: {
        if (tag.equals("layout/row_phonegrid_0")) {
          return R.layout.row_phonegrid;
        }
        break;
      }
      // The default v_agentbioheadertext tag. Its sw600dp counterpart sits under label 92169803,
      // and both return R.layout.v_agentbioheadertext.
      case -1911293316: {
        if (tag.equals("layout/v_agentbioheadertext_0")) {
          return R.layout.v_agentbioheadertext;
        }
        break;
      }
      case -1906498760: {
        if (tag.equals("layout/fragment_propertydetailspoi_0")) {
          return R.layout.fragment_propertydetailspoi;
        }
        break;
      }
      case -1894891753: {
        if (tag.equals("layout/row_refinedbroker_0")) {
          return R.layout.row_refinedbroker;
        }
        break;
      }
      case -1851744669: {
        if (tag.equals("layout/activity_savedsearches_0")) {
          return R.layout.activity_savedsearches;
        }
        break;
      }
      case -1835047666: {
        if (tag.equals("layout/row_customeragent_0")) {
          return R.layout.row_customeragent;
        }
        break;
      }
      case -1832247445: {
        if (tag.equals("layout/toolbar_custom_0")) {
          return R.layout.toolbar_custom;
        }
        break;
      }
      case -1784487715: {
        if (tag.equals("layout/det_proximitycategory_0")) {
          return R.layout.det_proximitycategory;
        }
        break;
      }
      case -1750193474: {
        if (tag.equals("layout/row_recentsearch_0")) {
          return R.layout.row_recentsearch;
        }
        break;
      }
      case -1746310257: {
        if (tag.equals("layout/v_agentbioheader_0")) {
          return R.layout.v_agentbioheader;
        }
        break;
      }
      case -1599375563: {
        if (tag.equals("layout/row_poi_candidate_0")) {
          return R.layout.row_poi_candidate;
        }
        break;
      }
      case -1489477395: {
        if (tag.equals("layout/card_brokertestimonial_0")) {
          return R.layout.card_brokertestimonial;
        }
        break;
      }
      case -1459962932: {
        if (tag.equals("layout/fragment_mortgage_calculator_0")) {
          return R.layout.fragment_mortgage_calculator;
        }
        break;
      }
      case -1417348866: {
        if (tag.equals("layout/dialog_disabled_alpha_0")) {
          return R.layout.dialog_disabled_alpha;
        }
        break;
      }
      case -1402921331: {
        if (tag.equals("layout/row_rating_widget_0")) {
          return R.layout.row_rating_widget;
        }
        break;
      }
      case -1311424401: {
        if (tag.equals("layout/v_proximity_circle_0")) {
          return R.layout.v_proximity_circle;
        }
        break;
      }
      // The default activity_maplist tag. The sw600dp tag under label 446747215 returns the same
      // R.layout.activity_maplist.
      case -1304287488: {
        if (tag.equals("layout/activity_maplist_0")) {
          return R.layout.activity_maplist;
        }
        break;
      }
      case -1303018138: {
        if (tag.equals("layout/row_notifications_switch_0")) {
          return R.layout.row_notifications_switch;
        }
        break;
      }
      case -1298162543: {
        if (tag.equals("layout/det_agentonly_0")) {
          return R.layout.det_agentonly;
        }
        break;
      }
      case -1255959011: {
        if (tag.equals("layout/row_drive_time_0")) {
          return R.layout.row_drive_time;
        }
        break;
      }
      case -1248677851: {
        if (tag.equals("layout/dialog_simsold_info_0")) {
          return R.layout.dialog_simsold_info;
        }
        break;
      }
      // The sw600dp toolbar_main tag maps to R.layout.toolbar_main, the same id as the default tag
      // under label 1472312819. Only getDataBinder tells the two apart, by the class it builds.
      case -1205837630: {
        if (tag.equals("layout-sw600dp/toolbar_main_0")) {
          return R.layout.toolbar_main;
        }
        break;
      }
      case -1099981592: {
        if (tag.equals("layout/row_radiocheck_0")) {
          return R.layout.row_radiocheck;
        }
        break;
      }
      case -1066550298: {
        if (tag.equals("layout/infowindow_broker_0")) {
          return R.layout.infowindow_broker;
        }
        break;
      }
      case -1033657575: {
        if (tag.equals("layout/row_room_details_0")) {
          return R.layout.row_room_details;
        }
        break;
      }
      case -1029737895: {
        if (tag.equals("layout/fragment_gallery_0")) {
          return R.layout.fragment_gallery;
        }
        break;
      }
      case -1021797100: {
        if (tag.equals("layout/fragment_propertydetails_0")) {
          return R.layout.fragment_propertydetails;
        }
        break;
      }
      case -1011440905: {
        if (tag.equals("layout/row_office_0")) {
          return R.layout.row_office;
        }
        break;
      }
      case -1006825287: {
        if (tag.equals("layout/fragment_list_0")) {
          return R.layout.fragment_list;
        }
        break;
      }
      // activity_main's sw600dp tag. Its default counterpart is under label 423753077, and both
      // return R.layout.activity_main.
      case -994532218: {
        if (tag.equals("layout-sw600dp/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case -984022356: {
        if (tag.equals("layout/fragment_calloutcontainer_0")) {
          return R.layout.fragment_calloutcontainer;
        }
        break;
      }
      case -938479837: {
        if (tag.equals("layout/det_listingagent_0")) {
          return R.layout.det_listingagent;
        }
        break;
      }
      case -918089325: {
        if (tag.equals("layout/fragment_myplaces_0")) {
          return R.layout.fragment_myplaces;
        }
        break;
      }
      case -849321709: {
        if (tag.equals("layout/fragment_loginregister_0")) {
          return R.layout.fragment_loginregister;
        }
        break;
      }
      case -818583554: {
        if (tag.equals("layout/det_contentview_0")) {
          return R.layout.det_contentview;
        }
        break;
      }
      case -795843837: {
        if (tag.equals("layout/card_similar_sold_0")) {
          return R.layout.card_similar_sold;
        }
        break;
      }
      case -749622037: {
        if (tag.equals("layout/dialog_notification_frequency_0")) {
          return R.layout.dialog_notification_frequency;
        }
        break;
      }
      case -748217218: {
        if (tag.equals("layout/fragment_register_0")) {
          return R.layout.fragment_register;
        }
        break;
      }
      case -672450666: {
        if (tag.equals("layout/det_roomscategory_0")) {
          return R.layout.det_roomscategory;
        }
        break;
      }
      case -669425236: {
        if (tag.equals("layout/v_propertydetailscategories_0")) {
          return R.layout.v_propertydetailscategories;
        }
        break;
      }
      // The sw600dp tag for activity_savedsearches. It pairs with the default tag under label
      // -1851744669, and both give one layout id.
      case -669035918: {
        if (tag.equals("layout-sw600dp/activity_savedsearches_0")) {
          return R.layout.activity_savedsearches;
        }
        break;
      }
      case -606918190: {
        if (tag.equals("layout/det_weathercategory_0")) {
          return R.layout.det_weathercategory;
        }
        break;
      }
      case -592052359: {
        if (tag.equals("layout/det_mortgage_calculator_bar_0")) {
          return R.layout.det_mortgage_calculator_bar;
        }
        break;
      }
      case -580010278: {
        if (tag.equals("layout/fragment_addnote_0")) {
          return R.layout.fragment_addnote;
        }
        break;
      }
      case -557561648: {
        if (tag.equals("layout/gallery_fs_0")) {
          return R.layout.gallery_fs;
        }
        break;
      }
      case -547112417: {
        if (tag.equals("layout/fragment_live_view_0")) {
          return R.layout.fragment_live_view;
        }
        break;
      }
      case -477551781: {
        if (tag.equals("layout/nav_header_main_0")) {
          return R.layout.nav_header_main;
        }
        break;
      }
      // The default activity_brand tag. The land tag under label 1508785545 returns this same id.
      case -441848691: {
        if (tag.equals("layout/activity_brand_0")) {
          return R.layout.activity_brand;
        }
        break;
      }
      case -438097701: {
        if (tag.equals("layout/fragment_web_0")) {
          return R.layout.fragment_web;
        }
        break;
      }
      case -404743293: {
        if (tag.equals("layout/fragment_autocomplete_0")) {
          return R.layout.fragment_autocomplete;
        }
        break;
      }
      case -385523547: {
        if (tag.equals("layout/dialog_layers_0")) {
          return R.layout.dialog_layers;
        }
        break;
      }
      case -355887900: {
        if (tag.equals("layout/activity_autocomplete_0")) {
          return R.layout.activity_autocomplete;
        }
        break;
      }
      case -325525689: {
        if (tag.equals("layout/row_editablesearch_0")) {
          return R.layout.row_editablesearch;
        }
        break;
      }
      case -235926777: {
        if (tag.equals("layout/callout_keyval_0")) {
          return R.layout.callout_keyval;
        }
        break;
      }
      case -197580563: {
        if (tag.equals("layout/det_propertydetails_0")) {
          return R.layout.det_propertydetails;
        }
        break;
      }
      case -196759712: {
        if (tag.equals("layout/v_layer_item_0")) {
          return R.layout.v_layer_item;
        }
        break;
      }
      // activity_brokerage's sw600dp tag. It shares its result with "layout/activity_brokerage_0"
      // under label 719753548.
      case -163076901: {
        if (tag.equals("layout-sw600dp/activity_brokerage_0")) {
          return R.layout.activity_brokerage;
        }
        break;
      }
      case -162084188: {
        if (tag.equals("layout-sw600dp/activity_brokerbio_0")) {
          return R.layout.activity_brokerbio;
        }
        break;
      }
      // card_clientdetails' sw600dp tag. It resolves to the same id as the default tag under label
      // 741203102.
      case -141627347: {
        if (tag.equals("layout-sw600dp/card_clientdetails_0")) {
          return R.layout.card_clientdetails;
        }
        break;
      }
      case -68861463: {
        if (tag.equals("layout/fragment_ar_map_0")) {
          return R.layout.fragment_ar_map;
        }
        break;
      }
      case -68178941: {
        if (tag.equals("layout/det_virtualtour_0")) {
          return R.layout.det_virtualtour;
        }
        break;
      }
      case -66245544: {
        if (tag.equals("layout-sw600dp/activity_favoritelistings_0")) {
          return R.layout.activity_favoritelistings;
        }
        break;
      }
      case -53497051: {
        if (tag.equals("layout/det_mortgage_calculator_0")) {
          return R.layout.det_mortgage_calculator;
        }
        break;
      }
      case -48377235: {
        if (tag.equals("layout/empty_loading_master_0")) {
          return R.layout.empty_loading_master;
        }
        break;
      }
      case -16959871: {
        if (tag.equals("layout/det_loadingview_0")) {
          return R.layout.det_loadingview;
        }
        break;
      }
      case -14157780: {
        if (tag.equals("layout/det_propertynotes_0")) {
          return R.layout.det_propertynotes;
        }
        break;
      }
      // The sw600dp v_agentbioheader tag. It pairs with the default under label -1746310257, which
      // returns the same R.layout.v_agentbioheader.
      case 4724446: {
        if (tag.equals("layout-sw600dp/v_agentbioheader_0")) {
          return R.layout.v_agentbioheader;
        }
        break;
      }
      case 18928420: {
        if (tag.equals("layout/row_autocompletesection_0")) {
          return R.layout.row_autocompletesection;
        }
        break;
      }
      case 27485890: {
        if (tag.equals("layout/dialog_pickcategory_0")) {
          return R.layout.dialog_pickcategory;
        }
        break;
      }
      case 36761315: {
        if (tag.equals("layout/activity_savedsearch_alerts_0")) {
          return R.layout.activity_savedsearch_alerts;
        }
        break;
      }
      case 48513471: {
        if (tag.equals("layout/map_filterorderbybar_0")) {
          return R.layout.map_filterorderbybar;
        }
        break;
      }
      case 79613414: {
        if (tag.equals("layout/row_notification_0")) {
          return R.layout.row_notification;
        }
        break;
      }
      case 83422408: {
        if (tag.equals("layout/fragment_agentcustomerlist_0")) {
          return R.layout.fragment_agentcustomerlist;
        }
        break;
      }
      case 92169803: {
        if (tag.equals("layout-sw600dp/v_agentbioheadertext_0")) {
          return R.layout.v_agentbioheadertext;
        }
        break;
      }
      case 111647275: {
        if (tag.equals("layout/fragment_brokeragelist_0")) {
          return R.layout.fragment_brokeragelist;
        }
        break;
      }
      case 125668350: {
        if (tag.equals("layout/v_dialogagentcustomerrow_0")) {
          return R.layout.v_dialogagentcustomerrow;
        }
        break;
      }
      // gallery_fs_help's sw600dp tag. It shares its result with the default tag under label
      // 1625958930.
      case 158423267: {
        if (tag.equals("layout-sw600dp/gallery_fs_help_0")) {
          return R.layout.gallery_fs_help;
        }
        break;
      }
      case 161740786: {
        if (tag.equals("layout/row_school_details_0")) {
          return R.layout.row_school_details;
        }
        break;
      }
      case 195675952: {
        if (tag.equals("layout/fragment_property_0")) {
          return R.layout.fragment_property;
        }
        break;
      }
      case 264651836: {
        if (tag.equals("layout/dialog_editplace_0")) {
          return R.layout.dialog_editplace;
        }
        break;
      }
      case 286069929: {
        if (tag.equals("layout/similar_listingtext_0")) {
          return R.layout.similar_listingtext;
        }
        break;
      }
      case 290791941: {
        if (tag.equals("layout-sw600dp/activity_myplaces_0")) {
          return R.layout.activity_myplaces;
        }
        break;
      }
      case 389484152: {
        if (tag.equals("layout/v_bannertext_0")) {
          return R.layout.v_bannertext;
        }
        break;
      }
      case 423753077: {
        if (tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 434641652: {
        if (tag.equals("layout/row_propertydetails_0")) {
          return R.layout.row_propertydetails;
        }
        break;
      }
      case 443748727: {
        if (tag.equals("layout/toolbar_standard_0")) {
          return R.layout.toolbar_standard;
        }
        break;
      }
      case 446747215: {
        if (tag.equals("layout-sw600dp/activity_maplist_0")) {
          return R.layout.activity_maplist;
        }
        break;
      }
      case 542989526: {
        if (tag.equals("layout/v_mortgage_row_0")) {
          return R.layout.v_mortgage_row;
        }
        break;
      }
      case 553706172: {
        if (tag.equals("layout/tab_favorite_0")) {
          return R.layout.tab_favorite;
        }
        break;
      }
      case 576966550: {
        if (tag.equals("layout/map_footer_buttons_0")) {
          return R.layout.map_footer_buttons;
        }
        break;
      }
      case 635699916: {
        if (tag.equals("layout/row_seasonal_temp_0")) {
          return R.layout.row_seasonal_temp;
        }
        break;
      }
      case 671371983: {
        if (tag.equals("layout/fragment_roomsinformation_0")) {
          return R.layout.fragment_roomsinformation;
        }
        break;
      }
      case 704973765: {
        if (tag.equals("layout/det_mortgage_calculator_stats_0")) {
          return R.layout.det_mortgage_calculator_stats;
        }
        break;
      }
      case 719753548: {
        if (tag.equals("layout/activity_brokerage_0")) {
          return R.layout.activity_brokerage;
        }
        break;
      }
      case 720746261: {
        if (tag.equals("layout/activity_brokerbio_0")) {
          return R.layout.activity_brokerbio;
        }
        break;
      }
      case 739291236: {
        if (tag.equals("layout/dialog_textentry_0")) {
          return R.layout.dialog_textentry;
        }
        break;
      }
      case 741203102: {
        if (tag.equals("layout/card_clientdetails_0")) {
          return R.layout.card_clientdetails;
        }
        break;
      }
      case 747195884: {
        if (tag.equals("layout/det_propertylocation_0")) {
          return R.layout.det_propertylocation;
        }
        break;
      }
      case 802728553: {
        if (tag.equals("layout/row_listingcategory_0")) {
          return R.layout.row_listingcategory;
        }
        break;
      }
      case 921680214: {
        if (tag.equals("layout/det_ratings_0")) {
          return R.layout.det_ratings;
        }
        break;
      }
      case 934790060: {
        if (tag.equals("layout-sw600dp/row_phonegrid_0")) {
          return R.layout.row_phonegrid;
        }
        break;
      }
      case 966287013: {
        if (tag.equals("layout/fragment_propertylocation_0")) {
          return R.layout.fragment_propertylocation;
        }
        break;
      }
      case 1008076544: {
        if (tag.equals("layout/tab_saved_search_0")) {
          return R.layout.tab_saved_search;
        }
        break;
      }
      case 1016309517: {
        if (tag.equals("layout/fragment_brokerage_0")) {
          return R.layout.fragment_brokerage;
        }
        break;
      }
      case 1017302230: {
        if (tag.equals("layout/fragment_brokerbio_0")) {
          return R.layout.fragment_brokerbio;
        }
        break;
      }
      case 1028254159: {
        if (tag.equals("layout/pin_frame_0")) {
          return R.layout.pin_frame;
        }
        break;
      }
      case 1032428183: {
        if (tag.equals("layout/fragment_brokeragedetails_0")) {
          return R.layout.fragment_brokeragedetails;
        }
        break;
      }
      case 1118648948: {
        if (tag.equals("layout/fragment_account_0")) {
          return R.layout.fragment_account;
        }
        break;
      }
      case 1173546353: {
        if (tag.equals("layout/dialog_sortagentcustomers_0")) {
          return R.layout.dialog_sortagentcustomers;
        }
        break;
      }
      case 1194598746: {
        if (tag.equals("layout/fragment_detailscontainer_0")) {
          return R.layout.fragment_detailscontainer;
        }
        break;
      }
      case 1221601691: {
        if (tag.equals("layout/fragment_contactnew_0")) {
          return R.layout.fragment_contactnew;
        }
        break;
      }
      case 1223038783: {
        if (tag.equals("layout/activity_webview_0")) {
          return R.layout.activity_webview;
        }
        break;
      }
      case 1264445223: {
        if (tag.equals("layout/det_propertydescription_0")) {
          return R.layout.det_propertydescription;
        }
        break;
      }
      // fragment_brokeragelist's sw600dp tag. The default tag under label 111647275 returns the
      // same id.
      case 1294356026: {
        if (tag.equals("layout-sw600dp/fragment_brokeragelist_0")) {
          return R.layout.fragment_brokeragelist;
        }
        break;
      }
      case 1345182027: {
        if (tag.equals("layout/row_notifications_radio_0")) {
          return R.layout.row_notifications_radio;
        }
        break;
      }
      case 1367114517: {
        if (tag.equals("layout/loading_error_view_0")) {
          return R.layout.loading_error_view;
        }
        break;
      }
      case 1447760258: {
        if (tag.equals("layout/row_myplace_0")) {
          return R.layout.row_myplace;
        }
        break;
      }
      case 1460370606: {
        if (tag.equals("layout/activity_notifications_0")) {
          return R.layout.activity_notifications;
        }
        break;
      }
      case 1472312819: {
        if (tag.equals("layout/toolbar_main_0")) {
          return R.layout.toolbar_main;
        }
        break;
      }
      case 1499241568: {
        if (tag.equals("layout/card_clientlisting_0")) {
          return R.layout.card_clientlisting;
        }
        break;
      }
      // The land tag resolves to R.layout.activity_brand, the same as "layout/activity_brand_0".
      // Only getDataBinder tells the two apart, by returning the Land class.
      case 1508785545: {
        if (tag.equals("layout-land/activity_brand_0")) {
          return R.layout.activity_brand;
        }
        break;
      }
      case 1573928931: {
        if (tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
      // activity_autocomplete's sw600dp tag. It maps to the same id as the default tag under label
      // -355887900.
      case 1621926645: {
        if (tag.equals("layout-sw600dp/activity_autocomplete_0")) {
          return R.layout.activity_autocomplete;
        }
        break;
      }
      case 1625958930: {
        if (tag.equals("layout/gallery_fs_help_0")) {
          return R.layout.gallery_fs_help;
        }
        break;
      }
      case 1683467954: {
        if (tag.equals("layout/row_openhouse_date_0")) {
          return R.layout.row_openhouse_date;
        }
        break;
      }
      case 1683830663: {
        if (tag.equals("layout/fragment_list_empty_0")) {
          return R.layout.fragment_list_empty;
        }
        break;
      }
      case 1706964030: {
        if (tag.equals("layout/v_days_of_sunshine_0")) {
          return R.layout.v_days_of_sunshine;
        }
        break;
      }
      case 1758030418: {
        if (tag.equals("layout/fragment_brokerlist_0")) {
          return R.layout.fragment_brokerlist;
        }
        break;
      }
      case 1761355253: {
        if (tag.equals("layout/row_notifications_checkbox_0")) {
          return R.layout.row_notifications_checkbox;
        }
        break;
      }
      case 1769049799: {
        if (tag.equals("layout/activity_favoritelistings_0")) {
          return R.layout.activity_favoritelistings;
        }
        break;
      }
      case 1771832747: {
        if (tag.equals("layout/activity_agentdashboard_0")) {
          return R.layout.activity_agentdashboard;
        }
        break;
      }
      case 1843290996: {
        if (tag.equals("layout/activity_myplaces_0")) {
          return R.layout.activity_myplaces;
        }
        break;
      }
      case 1867852343: {
        if (tag.equals("layout/det_drivetime_0")) {
          return R.layout.det_drivetime;
        }
        break;
      }
      // fragment_list's sw600dp tag. It shares R.layout.fragment_list with the default tag under
      // label -1006825287.
      case 1869856714: {
        if (tag.equals("layout-sw600dp/fragment_list_0")) {
          return R.layout.fragment_list;
        }
        break;
      }
      // A single-variant layout still has a tag entry here. getLayoutId can resolve it even though
      // getDataBinder never reads this layout's tag.
      case 1947589884: {
        if (tag.equals("layout/a_111_loading_0")) {
          return R.layout.a_111_loading;
        }
        break;
      }
      case 1961967231: {
        if (tag.equals("layout/row_notifications_header_0")) {
          return R.layout.row_notifications_header;
        }
        break;
      }
      case 1993537919: {
        if (tag.equals("layout/det_openhouses_0")) {
          return R.layout.det_openhouses;
        }
        break;
      }
      case 2019016462: {
        if (tag.equals("layout/det_similarsoldlistings_0")) {
          return R.layout.det_similarsoldlistings;
        }
        break;
      }
      case 2069548093: {
        if (tag.equals("layout/fragment_signin_0")) {
          return R.layout.fragment_signin;
        }
        break;
      }
      case 2072240509: {
        if (tag.equals("layout/row_openhouse_0")) {
          return R.layout.row_openhouse;
        }
        break;
      }
      case 2110212344: {
        if (tag.equals("layout/fragment_openhouses_0")) {
          return R.layout.fragment_openhouses;
        }
        break;
      }
      case 2122377892: {
        if (tag.equals("layout/det_schooldistrict_0")) {
          return R.layout.det_schooldistrict;
        }
        break;
      }
    }
    // Reached for any non-null tag that matched no label or failed its equals check, for example
    // "layout/unknown_0", or a known layout name with an unlisted folder prefix. 0 is this
    // method's not-found value, the same as for a null tag.
    return 0;
  }

  /**
   * Maps a binding-variable index to its name by reading InnerBrLookup.sKeys at that index, and
   * returns null outside the array. For example, 0 gives "_all", 1 gives "account" and -1 gives
   * null.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are checked before indexing, so an out-of-range id yields null instead of
    // ArrayIndexOutOfBoundsException. The upper bound is the array's length, so adding names
    // widens the valid range with no change here.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The element is returned as stored. Every entry is a string literal, so any in-range index
    // gives a non-null name.
    String tmpVal = InnerBrLookup.sKeys[localId];
    return tmpVal;
  }

  /**
   * Holds the name table in its own static nested class. Its array is created when InnerBrLookup
   * is first used, on the first convertBrIdToString call, not when DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position is its id: index 0 is "_all" and the rest follow in order. Inserting or
     * removing a name shifts the id of every later entry and changes what convertBrIdToString
     * returns for them. Names are case-sensitive, so "checkBoxText" and "checkboxText", or
     * "propConfig" and "propertyConfig", are separate entries at separate indexes.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"account"
      ,"actionButtonText"
      ,"activity"
      ,"address"
      ,"addressLine1Color"
      ,"addressLine2Color"
      ,"addressOnly"
      ,"animUtil"
      ,"autoDisplayIsExpanded"
      ,"autoDisplayText"
      ,"autoDisplayViewMore"
      ,"background"
      ,"bodyText"
      ,"boundObject"
      ,"broker"
      ,"brokerage"
      ,"callback"
      ,"canRetry"
      ,"cancelText"
      ,"categoryTitle"
      ,"cellKey"
      ,"cellValue"
      ,"checkBoxText"
      ,"checkState"
      ,"checkboxText"
      ,"clientListing"
      ,"color"
      ,"colorConfig2"
      ,"days"
      ,"description"
      ,"detCallback"
      ,"details"
      ,"displayImage"
      ,"displayText"
      ,"doNotPadTop"
      ,"doPadding"
      ,"doTabTitleCompound"
      ,"dosObject"
      ,"duration"
      ,"editDeleteMode"
      ,"elevate"
      ,"emailOnClick"
      ,"emailState"
      ,"emailTag"
      ,"emailVisibility"
      ,"emptyPropertyList"
      ,"emptyStateObjects"
      ,"errorText"
      ,"filterText"
      ,"footerButtonText"
      ,"forDriveTime"
      ,"forShowing"
      ,"fragManager"
      ,"hasAreaStats"
      ,"hasDisclaimer"
      ,"hasMortgageCalculator"
      ,"headerIcons"
      ,"headerText"
      ,"hideBanner"
      ,"hideButtons"
      ,"hideFooter"
      ,"hideStatus"
      ,"hideTopDetailsText"
      ,"hintText"
      ,"infoUrl"
      ,"isAlone"
      ,"isAuthenticating"
      ,"isCreatingNewPlace"
      ,"isFavorite"
      ,"isHeader"
      ,"isLastRow"
      ,"isLoading"
      ,"isLoggedIn"
      ,"isSelected"
      ,"isSettingPreferred"
      ,"isStart"
      ,"isSubmitting"
      ,"isTogglingFavorite"
      ,"key"
      ,"letterHint"
      ,"line1"
      ,"line1text"
      ,"line2"
      ,"line2text"
      ,"listingImage"
      ,"loadingOrError"
      ,"loadingText"
      ,"locationLockState"
      ,"mapHelper"
      ,"matrix"
      ,"mortgageInfo"
      ,"negativeButton"
      ,"office"
      ,"okText"
      ,"onClick"
      ,"openHouseDate"
      ,"padEnd"
      ,"pagePosition"
      ,"photoPosition"
      ,"place"
      ,"polygonDrawState"
      ,"position"
      ,"positiveButton"
      ,"prefemail"
      ,"prefphone"
      ,"price"
      ,"propConfig"
      ,"propertyConfig"
      ,"pushOnClick"
      ,"pushState"
      ,"pushTag"
      ,"pushVisibility"
      ,"randomObject"
      ,"revealXButton"
      ,"rowName"
      ,"rowType"
      ,"searchObject"
      ,"searchingState"
      ,"selectedId"
      ,"selectedOfficeId"
      ,"selections"
      ,"social"
      ,"startTime"
      ,"stringTimes"
      ,"subtext"
      ,"subtext2"
      ,"switchState"
      ,"tag"
      ,"test"
      ,"testimonial"
      ,"title"
      ,"titleText"
      ,"toLogin"
      ,"total"
      ,"val"
      ,"viewContract"
      ,"viewMode"
      ,"viewModel"
      ,"viewState"
      ,"visibility"
    };
  }
}
