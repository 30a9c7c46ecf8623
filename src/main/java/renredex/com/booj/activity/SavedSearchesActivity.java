/*
 * Lists the logged-in account's saved searches and lets the user open one, edit its filters, or
 * select several for deletion. getSavedSearches loads a map of searches from the account web
 * interface and hands it to the adapter. evaluateListContents and setFlipState then switch the
 * view flipper between the loading view and the list. The editDeleteMode and selectedIds
 * observables are shared with the adapter, so changing them here changes how rows draw, and row
 * taps come back through objectViewClicked. Filter edits round-trip through a web form started
 * with request code 911 and finish in onActivityResult, while deletions go through a bottom prompt
 * and promptButtonClicked.
 */
package renredex.com.booj.activity;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.adapters.SavedSearchesAdapter;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.ActivitySavedsearchesBinding;
import renredex.com.booj.dialogs.BottomPromptDialog;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.search.SearchHandler;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import cfg.BoojGlobal;
import cfg.EntHelper;
import cfg.Utilities;

import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import retrofit.SuccessOnlyResult;

import retrofit2.Call;
import retrofit2.Response;

import search.SearchObject;
import search.SearchRowCallback;

import ui.RecyclerViewDivider;

public class SavedSearchesActivity extends AppCompatActivity implements
									BottomPromptDialog.PromptButtonClickCallback,
									SearchRowCallback, View.OnClickListener
{
	private static final String TAG = "Booj_SavedSearches";
	
	private SavedSearchesAdapter adapter;
	private ActivitySavedsearchesBinding binding;
	
	private ObservableField<Integer> editDeleteMode = new ObservableField<>(-1);	// -1=no editmode, 0=editmode 1=deleting
	private ObservableArrayList<Long> selectedIds = new ObservableArrayList<>();	// selected indexes (from adapter)
	/**
	 * Keyed by saved search id; stays null until a successful load, and setFlipState treats null
	 * differently from an empty map.
	 */
	private LinkedHashMap<Long, SearchObject> savedSearches;
	/**
	 * Read by evaluateListContents(true) together with a three-second minimum when the first
	 * result is shown.
	 */
	private long startTime;		// used to limit duration of indeterminate loading
	
	/**
	 * Null until onCreateOptionsMenu runs; setFlipState makes it visible only when there is at
	 * least one search.
	 */
	private MenuItem mnEdit;
	
	
	public static void navigate(AppCompatActivity activity)
	{
		Intent i = new Intent(activity, SavedSearchesActivity.class);
		// Started for a result with request code 12; the caller gets RESULT_OK when a search was
		// picked and made current, and RESULT_CANCELED from the loading view's action button.
		activity.startActivityForResult(i, 12);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// 911 is the request code objectViewClicked passes to WebViewActivity for the filter form,
		// which returns the id it was opened with as saved_search_id plus the new url and
		// prettyname extras.
		if (requestCode == 911 && resultCode == RESULT_OK) {
			// get the search object to edit
			long id = data.getLongExtra("saved_search_id", -1);
			final SearchObject searchObject = savedSearches.get(id);
			final String newFiltersURL = data.getStringExtra("url");
			// Drops one trailing comma from the display name, so "3 Beds, 2 Baths," becomes "3
			// Beds, 2 Baths".
			final String newFiltersPretty = data.getStringExtra("prettyname").endsWith(",")?
							data.getStringExtra("prettyname").substring(0, data.getStringExtra("prettyname").length()-1) : data.getStringExtra("prettyname");
			// The returned url extra is appended directly after "/rest.php/account/searches" with
			// no separator added, and the search is saved under its existing name.
			final String urlfull = new StringBuilder().append(EntHelper.CLIENT.baseUrl).append("/rest.php/account/searches").append(data.getStringExtra("url")).toString();
			
			// update the search criteria as well
			editDeleteMode.set(1);
			AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
			Call<SuccessOnlyResult> saveCall = gwInterface.saveSearchWithUrl(urlfull,
					getString(R.string.client_rest_key),
					ActiveAccountManager.getInstance().getAccountIntId(), searchObject.getSearchName());
			
			saveCall.enqueue(new retrofit2.Callback<SuccessOnlyResult>()
			{
				@Override
				public void onResponse(Call<SuccessOnlyResult> call, Response<SuccessOnlyResult> response)
				{
					editDeleteMode.set(0);
					
					if (response.isSuccessful() && response.body() != null && response.body().success) {
						// Local filters are replaced only after the server reports success, so a
						// failed save leaves the search object unchanged.
						SearchHandler.getInstance().setNewFilters(newFiltersURL, newFiltersPretty, searchObject);
						
						Utilities.makeSnackBar(binding.clayout, null, "Updated search criteria", false).show();
					} else {
						Utilities.makeSnackBar(binding.clayout, null, "Error updating search filters", false).show();
					}
				}
				
				@Override
				public void onFailure(Call<SuccessOnlyResult> call, Throwable t)
				{
					editDeleteMode.set(0);
					
					Utilities.makeSnackBar(binding.clayout, null, "Error updating search filters", false).show();
				}
			});
		}
	}
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Orientation is fixed before super.onCreate: portrait on phones, landscape otherwise.
		setRequestedOrientation(EntHelper.isPhone? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		
		binding = DataBindingUtil.setContentView(this, R.layout.activity_savedsearches);
		
		binding.fab.setOnClickListener(this);
		binding.loadingView.setViewMode(3);
		binding.loadingView.btnActionButton.setOnClickListener(this);
		
		setSupportActionBar(binding.toolbarView.toolbar);
		assert getSupportActionBar() != null;
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		// The adapter receives the same editDeleteMode and selectedIds instances, so it sees every
		// change this activity makes to them.
		adapter = new SavedSearchesAdapter(this, this, editDeleteMode, selectedIds);
		
		binding.lvMaster.setLayoutManager(new LinearLayoutManager(this));
		binding.lvMaster.addItemDecoration(new RecyclerViewDivider(this));
		binding.lvMaster.setAdapter(adapter);
		
		// Item removals and full data changes re-run setFlipState immediately, so removing the
		// last search switches back to the empty loading state.
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
		{
			// re-evaluate the list contents whenever the adapter data changes
			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount)
			{
				super.onItemRangeRemoved(positionStart, itemCount);
				
				evaluateListContents(false);
			}
			
			
			@Override
			public void onChanged()
			{
				super.onChanged();
				
				evaluateListContents(false);
			}
		});
		
		// Ties the delete fab to the selection: it is shown when an id is added and hidden once
		// removals leave the list empty. Clearing a non-empty selection also reports a range
		// removal, so the fab hides then too.
		selectedIds.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Long>>()
		{
			@Override
			public void onChanged(ObservableList padres)
			{
			
			}
			
			
			@Override
			public void onItemRangeChanged(ObservableList padres, int i, int i1)
			{
			
			}
			
			
			@Override
			public void onItemRangeInserted(ObservableList padres, int positionStart, int itemCount)
			{
				binding.fab.show();
			}
			
			
			@Override
			public void onItemRangeMoved(ObservableList padres, int i, int i1, int i2)
			{
			
			}
			
			
			@Override
			public void onItemRangeRemoved(ObservableList padres, int positionStart, int itemCount)
			{
				if (padres.isEmpty()) {
					binding.fab.hide();
				} else {
					binding.fab.show();
				}
			}
		});
		
		getSavedSearches();
	}
	
	
	@Override
	public void onClick(View view)
	{
		// The fab asks for confirmation of the current selection; the dialog reports the answer
		// back through promptButtonClicked.
		if (view.getId() == R.id.fab) {
			selectedIds.size();
			Log.i("WANK", "Selectables:" +TextUtils.join(",", selectedIds));
			// show confirmation dialog
			BottomPromptDialog d = BottomPromptDialog.newDeleteSearchInstance("Confirm",
												"Do you wish to delete the selected searches?",
												"Cancel", "Ok", selectedIds, -1, false);
			d.show(getSupportFragmentManager(), "d_prompt");
		} else if (view.getId() == R.id.btn_ActionButton) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
	
	
	@Override
	public void objectViewClicked(View itemView, long itemId)
	{
		switch (itemView.getId()) {
			// itemId is a long, so it boxes to Long and remove(Object) is chosen rather than
			// remove(int index). That call returns false when the id was not selected, which turns
			// the add into a toggle.
			case R.id.iv_Check:
				// check box has been clicked, update editable flag for the entry
				if (!selectedIds.remove(itemId)) {
					// the arraylist didn't remove this object, so it needs to be added to the list
					selectedIds.add(itemId);
				}
				
				break;
			
			case R.id.tv_EditFilters:
				// get the searchobject and open the filter form for it
				String url = SearchHandler.getInstance().getSearchFormURL(this, false, savedSearches.get(itemId));
				// Opened with request code 911 and the item id, which onActivityResult reads back
				// as saved_search_id.
				WebViewActivity.navigate(this, getString(R.string.title_activity_filter), null, url,
						911, itemId);
				break;
			
			default:
				// parent view has been clicked, make it the current search and return
				SearchHandler.getInstance().setCurrentSearchObject(savedSearches.get(itemId));

				setResult(RESULT_OK);
				finish();
				break;
		}
	}
	
	
	public void getSavedSearches()
	{
		// The start time feeds the minimum loading duration applied when the first result arrives.
		startTime = Calendar.getInstance().getTimeInMillis();
		
		binding.loadingView.setViewState(0);
		binding.baseViewFlipper.setDisplayedChild(0);
		
		// When no account is logged in, no request is sent and the loading view stays in state 0.
		if (ActiveAccountManager.getInstance().isLoggedIn()) {
			AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
			Call<LinkedHashMap<Long, SearchObject>> call =
					gwInterface.getSavedSearchObjects(getString(R.string.client_rest_key), ActiveAccountManager.getInstance().getAccountIntId());
			
			// call the API and return admissible saved-searches
			call.enqueue(new retrofit2.Callback<LinkedHashMap<Long, SearchObject>>()
			{
				@Override
				public void onResponse(Call<LinkedHashMap<Long, SearchObject>> call, Response<LinkedHashMap<Long, SearchObject>> response)
				{
					if (response.isSuccessful()) {
						// On an unsuccessful response savedSearches keeps its previous value,
						// which is null on the first load, so setFlipState shows loading state 2.
						savedSearches = ActiveAccountManager.getInstance().setAccountSearchesNew(response.body());
					}
					
					// refresh adapter
					adapter.setData(savedSearches);
					
					// update the displayed state once the minimum loading time has passed
					evaluateListContents(true);
				}
				
				@Override
				public void onFailure(Call<LinkedHashMap<Long, SearchObject>> call, Throwable t)
				{
					// A network failure also ends the loading phase; with savedSearches still
					// null, the loading view shows state 2.
					evaluateListContents(true);
				}
			});
			}
	}
	
	
	@Override
	public void promptButtonClicked(int which, List<Integer> objectIdentifier, int whichcfg, boolean declinePrompt)
	{
		// delete button has been hit
		if (which == RESULT_OK) {
			// set progress state and call edit methods
			editDeleteMode.set(1);	// this will cause the recyclerview items to go disabled and show the progress-indeterminate checks
			binding.fab.setImageResource(R.drawable.ic_progress_fixed);
			// Turns the fab icon half a turn per second around its centre, repeating until either
			// callback clears the animation.
			RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(1000);
			rotate.setRepeatMode(Animation.INFINITE);
			rotate.setRepeatCount(Animation.INFINITE);
			rotate.setInterpolator(new LinearInterpolator());
			binding.fab.startAnimation(rotate);
			
			AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
			// Ids are sent as one comma-separated string; for example, [4, 9] becomes "4,9".
			Call<List<Integer>> call = gwInterface.deleteSavedSearch(getString(R.string.client_rest_key),
					ActiveAccountManager.getInstance().getAccountIntId(),
					TextUtils.join(",", objectIdentifier));
			
			call.enqueue(new retrofit2.Callback<List<Integer>>()
			{
				@Override
				public void onResponse(Call<List<Integer>> call, Response<List<Integer>> response)
				{
					binding.fab.clearAnimation();
					binding.fab.setImageResource(R.drawable.ic_delete);
					editDeleteMode.set(0);	// reset editmode
					
					List<Integer> savedSearchIds = response.body();
					// The body lists the ids the server deleted, and only those are removed from
					// the adapter; an empty or missing list counts as an error.
					if (response.isSuccessful() && savedSearchIds != null && !savedSearchIds.isEmpty()) {
						// Converted to Long to match the adapter's keys.
						Set<Long> ids = new HashSet<>();
						for (Integer i : savedSearchIds) {
							ids.add(i.longValue());
						}
						adapter.removeTheseSearches(ids);
					} else {
						Utilities.makeSnackBar(binding.clayout, null, "Error removing saved search", false).show();
					}
				}
				
				@Override
				public void onFailure(Call<List<Integer>> call, Throwable t)
				{
					binding.fab.clearAnimation();
					binding.fab.setImageResource(R.drawable.ic_delete);
					editDeleteMode.set(0);	// reset editmode
					
					Utilities.makeSnackBar(binding.clayout, null, "Error removing saved search", false).show();
				}
			});
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_edit, menu);
		Utility.tintMenuItems(this, menu);
		
		mnEdit = menu.findItem(R.id.action_edit);
		// Hidden until setFlipState finds at least one search.
		mnEdit.setVisible(false);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (editDeleteMode.get() == 1) {
			// deleting in progress, don't allow buttons to work (fab still active)
			return true;
		}
		
		switch (item.getItemId()) {
			case android.R.id.home:
				super.onBackPressed();
				break;
				
			case R.id.action_edit:
				// Toggles between no edit mode (-1) and edit mode (0). Mode 1 never reaches this
				// point because of the early return above, so the title reads Done only while
				// editing.
				editDeleteMode.set(editDeleteMode.get() == -1? 0 : -1);
				mnEdit.setTitle(editDeleteMode.get() == 0? "Done" : "Edit");
				
				selectedIds.clear();
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
	private void setFlipState()
	{
		// show the loading view when there is nothing to list, otherwise the recyclerview
		if (savedSearches == null || savedSearches.isEmpty()) {
			// A null map shows state 2 and an empty map shows state 1.
			binding.loadingView.setViewState(savedSearches == null? 2 : 1);
			
			if (binding.baseViewFlipper.getDisplayedChild() != 0) {
				binding.baseViewFlipper.setDisplayedChild(0);
			}
			
			// hide edit menu item
			mnEdit.setVisible(false);
			// Edit mode is switched off when nothing is left to edit, for example after deleting
			// every search.
			editDeleteMode.set(-1);
		} else {
			mnEdit.setVisible(true);
			
			if (binding.baseViewFlipper.getDisplayedChild() != 1) {
				binding.baseViewFlipper.setDisplayedChild(1);
			}
		}
	}
	
	
	/**
	 * asInitial is true only from the getSavedSearches callbacks; the adapter observer passes
	 * false and updates at once.
	 */
	private void evaluateListContents(boolean asInitial)
	{
		// leave the loading view displayed for at least a minimum number of milliseconds
		if (asInitial) {
			Handler h = new Handler();
			h.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					setFlipState();
				}
			}, BoojGlobal.waitThisManyMS(startTime, 3 * DateUtils.SECOND_IN_MILLIS));
		} else {
			setFlipState();
		}
	}
}
