package renredex.com.booj.activity;

import renredex.com.booj.R;
import renredex.com.booj.adapters.propertyDetails.ViewPagerGalleryAdapter;
import renredex.com.booj.databinding.FragmentGalleryBinding;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;

import cfg.EntHelper;

/**
 * Full-screen photo pager with a "position of total" label. It shows a listing's photos, or the
 * app's help pages. The help pages use the help page layout of ViewPagerGalleryAdapter.
 * <p>
 * When it closes, the result code is the index of the page shown last, so a caller that started
 * it for a result can open its own pager at the same photo.
 */
public class FSGalleryActivity extends AppCompatActivity {
    /**
     * Request code used by navigate(Fragment, ...). SlideshowDialogFragment checks for it.
     */
    private static final int REQUEST_GALLERY = 316;
    /**
     * Number of help pages the backend serves, as photos/help/1.png to photos/help/N.png.
     */
    private static final int HELP_PAGE_COUNT = 4;

    private FragmentGalleryBinding binding;
    private ViewPagerGalleryAdapter adapter;

    /**
     * photos may be null, which shows an empty pager. defaultPosition is the page shown first;
     * null means the first photo.
     */
    public static void navigate(Activity activity, @Nullable String[] photos, @Nullable Integer defaultPosition) {
        activity.startActivity(getIntent(activity, photos, defaultPosition == null ? 0 : defaultPosition, false));
    }

    /**
     * Started for a result, which comes back to the fragment with the last shown page index as the
     * result code.
     */
    public static void navigate(Fragment fragment, @Nullable String[] photos, int defaultPosition) {
        fragment.startActivityForResult(getIntent(fragment.getActivity(), photos, defaultPosition, false), REQUEST_GALLERY);
    }

    /**
     * Shows the given help images, or the backend's help pages when helpImages is null.
     */
    public static void showHelp(Activity activity, @Nullable String[] helpImages) {
        if (helpImages == null) {
            helpImages = new String[HELP_PAGE_COUNT];
            for (int i = 0; i < HELP_PAGE_COUNT; i++) {
                helpImages[i] = String.format("%s/photos/help/%d.png", EntHelper.CLIENT.baseUrl, i + 1);
            }
        }
        activity.startActivity(getIntent(activity, helpImages, 0, true));
    }

    private static Intent getIntent(Activity activity, String[] photos, int defaultPosition, boolean isHelp) {
        // These keys are read back in onCreate.
        Intent intent = new Intent(activity, FSGalleryActivity.class);
        intent.putExtra("photos", photos);
        intent.putExtra("default_position", defaultPosition);
        intent.putExtra("is_help", isHelp);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_gallery);

        Bundle extras = getIntent().getExtras();
        String[] photos = extras.getStringArray("photos");
        boolean isHelp = extras.getBoolean("is_help", false);

        setSupportActionBar(binding.toolbarView.toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(isHelp);
        if (isHelp) {
            getSupportActionBar().setTitle("Help");
        }

        adapter = new ViewPagerGalleryAdapter(this, photos, binding.viewpager,
                isHelp ? ViewPagerGalleryAdapter.HELP : ViewPagerGalleryAdapter.DETAILS);
        binding.setTotal(adapter.getCount());
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.setPosition(adapter.displayMetaInfo(position));
            }
        });

        // The label is set here too, because the pager reports no selection for the page it
        // starts on.
        int position = extras.getInt("default_position", 0);
        binding.viewpager.setCurrentItem(position, false);
        binding.setPosition(adapter.displayMetaInfo(position));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // The page index is the result code. It never equals RESULT_OK (-1).
        setResult(binding.viewpager.getCurrentItem());
        super.finish();
    }
}
