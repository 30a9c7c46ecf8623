/*
 * Supplies a Google map fragment whose instance is recreated, not retained, across configuration
 * changes.
 */
package renredex.com.booj.fragment;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

public class MapFragment extends SupportMapFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(false);
	}
}
