/*
 * Shows each string of an array as one banner row, in array order. onCreateViewHolder inflates
 * v_bannertext through DataBindingUtil, and the holder carries no fields of its own.
 * onBindViewHolder gets the binding back from the holder's item view, which works because
 * DataBindingUtil inflated that view.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.VBannertextBinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BannerTextRVAdapter extends RecyclerView.Adapter<BannerTextRVAdapter.BannerTextViewHolder> {
    /**
     * The row count equals this array's length; an empty array shows no rows and a null one throws
     * in getItemCount.
     */
    private String[] bannerText;
    private Context mContext;
    private VBannertextBinding binding;

    public BannerTextRVAdapter(Context context, String[] bannerText) {
        mContext = context;
        this.bannerText = bannerText;
    }

    @Override
    public BannerTextViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.v_bannertext, viewGroup, false);
        BannerTextViewHolder bannerTextViewHolder = new BannerTextViewHolder(binding.getRoot());
        return bannerTextViewHolder;
    }

    @Override
    public void onBindViewHolder(BannerTextViewHolder bannerTextViewHolder, int i) {
        // Bind to the holder's own view, not the most recently inflated one
        VBannertextBinding holderBinding = DataBindingUtil.getBinding(bannerTextViewHolder.itemView);
        holderBinding.tvBanner.setText(bannerText[i]);
    }

    @Override
    public int getItemCount() {
        return bannerText.length;
    }

    class BannerTextViewHolder extends RecyclerView.ViewHolder {

        public BannerTextViewHolder(View itemView) {
            super(itemView);
        }
    }
}
