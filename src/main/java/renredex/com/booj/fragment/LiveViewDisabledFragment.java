package renredex.com.booj.fragment;

import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.FragmentLiveViewDisabledBinding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shown in place of the live camera view on devices that cannot run it. It only explains that
 * live view is not available here.
 */
public class LiveViewDisabledFragment extends Fragment {
	private FragmentLiveViewDisabledBinding binding;

	public static LiveViewDisabledFragment newInstance() {
		LiveViewDisabledFragment fragment = new LiveViewDisabledFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		this.binding = FragmentLiveViewDisabledBinding.inflate(inflater, container, false);
		this.binding.setColorConfig2(ColorConfigurator2.getInstance());
		return binding.getRoot();
	}
}
