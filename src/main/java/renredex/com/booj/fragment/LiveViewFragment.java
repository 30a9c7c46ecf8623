/*
 * Shows nearby property listings as markers placed over the camera view in AR, next to a child map
 * fragment. On each scene frame, while the camera is tracking and a device location exists, it
 * publishes the location and moves the map. It redraws the markers once the position has moved
 * past a small threshold, and starts a new listings search once it has moved past a larger one.
 * setLocations replaces the listings and passes them to both the map and updatePins. Accelerometer
 * and magnetometer readings give a compass bearing that goes to the map with each location. The
 * ten sign and ten tag renderables built in onCreate are reused by marker index.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.callbacks.ARMapClickHandler;
import renredex.com.booj.callbacks.ARSearchCallback;
import renredex.com.booj.config.C;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.FragmentLiveViewBinding;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cfg.BoojGlobal;

import com.google.android.gms.maps.model.LatLng;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.LinkedHashMap;

import uk.co.appoly.arcorelocation.LocationMarker;
import uk.co.appoly.arcorelocation.LocationScene;
import uk.co.appoly.arcorelocation.utils.ARLocationPermissionHelper;

@TargetApi(24)
public class LiveViewFragment extends Fragment implements ARSearchCallback,
		ARMapClickHandler, SensorEventListener {
	private static final String TAG = LiveViewFragment.class
			.getSimpleName();
	FragmentLiveViewBinding binding;
	public ARMapFragment mapFragment;

	private ArFragment arFragment;
	/**
	 * Filled asynchronously in onCreate; a slot stays null until its view build completes.
	 */
	private ViewRenderable[] forSaleRenderable = new ViewRenderable[10];
	private ViewRenderable[] tagRenderable = new ViewRenderable[10];
	/**
	 * Sent as the third value of the search string.
	 */
	float radius = 0.2f;
	private double latitude = 0;
	private double longitude = 0;
	private double prevLat = 0;
	private double prevLong = 0;
	private double searchLat = 0;
	private double searchLong = 0;
	/**
	 * The three thresholds are compared with getDelta, so they are in degrees of latitude and
	 * longitude.
	 */
	private float threshold = (float) 0.00001;
	private float updateThreshold = 2.89e-05f;
	private float nearThreshold = 0.00145f;
	private LocationScene locationScene;
	/**
	 * Iteration order of this map decides which renderable index each marker gets.
	 */
	private LinkedHashMap<Integer, ClientListing> propertyListings;
	/**
	 * Passed to createArSession; after a null session it is set to whether location permission is
	 * held.
	 */
	private boolean installRequested;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor magnetometer;
	private float[] lastAccelerometer = new float[3];
	private float[] lastMagnetometer = new float[3];
	private boolean lastAccelerometerSet = false;
	private boolean lastMagnetometerSet = false;
	private float[] rotationMatrix = new float[9];
	private float[] orientation = new float[3];
	/**
	 * Azimuth in degrees, from -180 to 180, taken from the last sensor readings and sent to the
	 * map with each location.
	 */
	private float bearing = 0f;

	public LiveViewFragment() {
		// Required empty public constructor
	}

	public static LiveViewFragment newInstance() {
		LiveViewFragment fragment = new LiveViewFragment();
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		propertyListings = new LinkedHashMap<>();
		// Build ForSale Sign ViewRenderable first
		for (int i = 0; i < 10; i++) {
			// Copy of i, because the lambda can capture only an effectively final variable.
			int index = i;
			ViewRenderable.builder().setView(getContext(), R.layout.for_sale_sign).build()
					.thenAccept(forSaleSign -> forSaleRenderable[index] = forSaleSign);
		}
		for (int i = 0; i < 10; i++) {
			int index = i;
			ViewRenderable.builder().setView(getContext(), R.layout.for_sale_tag).build()
					.thenAccept(tag -> tagRenderable[index] = tag);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		this.binding = DataBindingUtil.inflate(inflater, R.layout
				.fragment_live_view, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		mapFragment = (ARMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
		mapFragment.setHandler(this);
		arFragment = (ArFragment) getChildFragmentManager().findFragmentById(R.id.ar_fragment);
		// Plane discovery hints and plane rendering are turned off, because markers are positioned
		// by geographic location through LocationScene.
		arFragment.getPlaneDiscoveryController().hide();
		arFragment.getPlaneDiscoveryController().setInstructionView(null);
		arFragment.getArSceneView().getPlaneRenderer().setEnabled(false);
		arFragment.getArSceneView().getScene().setOnUpdateListener(
				(FrameTime frameTime) ->
		{
			// Created lazily on the first frame, so it is null during the first onResume.
			if (locationScene == null) {
				locationScene = new LocationScene(getContext(), getActivity(),
						arFragment.getArSceneView());
			}
			Frame frame = arFragment.getArSceneView().getArFrame();
			if (frame != null && frame.getCamera().getTrackingState() == TrackingState.TRACKING
					&& locationScene != null && locationScene.deviceLocation.currentBestLocation != null)
			{
				latitude = locationScene.deviceLocation.currentBestLocation.getLatitude();
				longitude = locationScene.deviceLocation.currentBestLocation.getLongitude();
				C.CURRENT_LOCATION_DATETIME = Calendar.getInstance().getTimeInMillis();
				cfg.BoojGlobal.setCurrentLatLng(latitude, longitude);
				mapFragment.onLocationChanged(new LatLng(latitude, longitude), bearing);
				// prev and search positions start at 0,0, so the first fix triggers both a redraw
				// and a search. A later move of 0.00002 degrees in latitude alone gives a delta of
				// 0.00002, which passes 0.00001 but not 2.89e-05, so it redraws without searching.
				if (getDelta(latitude, prevLat, longitude, prevLong) > threshold) {
					prevLat = latitude;
					prevLong = longitude;
					updatePins();
				}
				if (getDelta(latitude, searchLat, longitude, searchLong) > updateThreshold) {
					searchLat = latitude;
					searchLong = longitude;
					SearchHandler.getInstance().searchARClientListings(this, getSearchString());
				}
				// Runs after any marker list change, so this frame uses the current markers.
				locationScene.processFrame(frame);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered at UI rate here and unregistered in onPause, so readings arrive only while
		// the fragment is resumed.
		if(sensorManager != null){
			sensorManager.registerListener(this,accelerometer, SensorManager.SENSOR_DELAY_UI);
			sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
		}
		if (locationScene != null) {
			locationScene.resume();
		}
		if (arFragment.getArSceneView().getSession() == null) {
			try {
				Session session = createArSession(getActivity(), installRequested);
				// A null session means either that an ARCore install was just requested or that
				// permission is missing. Returning here skips resuming the scene view.
				if (session == null) {
					installRequested = ARLocationPermissionHelper.hasPermission(getActivity());
					return;
				} else {
					arFragment.getArSceneView().setupSession(session);
				}
			} catch (UnavailableException e) {
				// Shows a toast and then still tries to resume the scene view below.
				handleSessionException(getActivity(), e);
			}
		}
		try {
			arFragment.getArSceneView().resume();
		} catch (CameraNotAvailableException ex) {
			// Without a camera the screen is left by popping the back stack.
			displayError(getContext(), "Unable to get camera", ex);
			getActivity().getSupportFragmentManager().popBackStack();
			return;
		}
		if (arFragment.getArSceneView().getSession() != null) {
		}
	}

		@Override
	public void onPause() {
			super.onPause();

		if(sensorManager != null) {
			sensorManager.unregisterListener(this, accelerometer);
			sensorManager.unregisterListener(this, magnetometer);
		}
		if (locationScene != null) {
			locationScene.pause();
		}
		arFragment.getArSceneView().pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Logs under the context's class name and shows a long, centred toast. Posting to the main
	 * looper lets it be called from any thread. With a problem message "X", the text becomes
	 * "Unable to get camera: X".
	 */
	public static void displayError(Context context, String errorMsgText, @Nullable Throwable problem) {
		String tag = context.getClass().getSimpleName();
		String errorMessage = errorMsgText;
		if(problem != null && problem.getMessage() != null) {
			android.util.Log.e(tag, errorMsgText, problem);
			errorMessage += ": " + problem.getMessage();
		} else if(problem != null) {
			android.util.Log.e(tag, errorMsgText, problem);
		} else {
			android.util.Log.e(tag, errorMsgText);
		}
		String finalErrorMessage = errorMessage;
		new Handler(Looper.getMainLooper()).post(() -> {
			Toast toast = Toast.makeText(context, finalErrorMessage, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		});
	}

	/**
	 * Returns null without location permission, or when requestInstall answers INSTALL_REQUESTED.
	 * Otherwise it returns a session configured with LATEST_CAMERA_IMAGE update mode. Exceptions
	 * from the install check or the session constructor propagate to the caller.
	 */
	public static Session createArSession(Activity activity, boolean installRequested)
			throws UnavailableException {
		Session session = null;
		if (ARLocationPermissionHelper.hasPermission(activity)) {
			// A prior request passes false as the user-requested flag, so the install prompt is
			// not forced a second time.
			switch (ArCoreApk.getInstance().requestInstall(activity, !installRequested)) {
				case INSTALL_REQUESTED:
					return null;
				case INSTALLED:
					break;
			}
			session = new Session(activity);
			Config config = new Config(session);
			config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
			session.configure(config);
		}
		return session;
	}

    /**
     * Maps known UnavailableException subtypes to a toast text; only unrecognised ones are also
     * logged.
     */
    public static void handleSessionException(
			Activity activity, UnavailableException sessionException) {

		String message;
		if (sessionException instanceof UnavailableArcoreNotInstalledException) {
			message = "Please install ARCore";
		} else if (sessionException instanceof UnavailableApkTooOldException) {
			message = "Please update ARCore";
		} else if (sessionException instanceof UnavailableSdkTooOldException) {
			message = "Please update this app";
		} else if (sessionException instanceof UnavailableDeviceNotCompatibleException) {
			message = "This device does not support AR";
		} else {
			message = "Failed to create AR session";
			android.util.Log.e(TAG, "Exception: " + sessionException);
		}
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public Context getContext() {
		// Returns the activity's base context rather than the fragment's host context.
		return getActivity().getBaseContext();
	}

	@Override
	public void setLocations(LinkedHashMap<Integer, ClientListing> propertyListings) {
		this.propertyListings = propertyListings;
		mapFragment.setLocations(propertyListings);
		updatePins();
	}

	/**
	 * Markers are cleared first, so repeated calls replace rather than stack them. locationScene
	 * must exist; the frame listener creates it before starting any search.
	 */
	public void updatePins() {
		locationScene.clearMarkers();
		if(propertyListings == null)
			return;
		int index = 0;
		for (ClientListing listing : propertyListings.values()) {
			// A listing 0.001 degrees away in latitude only gives 0.001, below 0.00145, so it gets
			// the full sign; farther ones get the smaller price tag.
			double distance = getDelta(latitude, listing.latitude, longitude, listing.longitude);
			// LocationMarker takes longitude before latitude.
			LocationMarker locationMarker = new LocationMarker(
					listing.longitude,
					listing.latitude,
					(distance < nearThreshold) ?
							getTextNode(index, listing) : getTagNode(index, listing));
			locationScene.mLocationMarkers.add(locationMarker);
			index++;
		}
	}

	/**
	 * Fills the sign view with address, price, joined callouts, status and a tinted icon. Taps
	 * open the listing callout.
	 */
	@NonNull
	private Node getTextNode(int index, ClientListing listing) {
		ViewRenderable renderable = forSaleRenderable[index];
		Node saleNode = new Node();
		saleNode.setRenderable(renderable);
		saleNode.setOnTapListener((hitTestResult,motionEvent) -> {
			handleClick(listing);
		});

		View forSaleView = renderable.getView();
		TextView addressView = forSaleView.findViewById(R.id.address);
		TextView priceView = forSaleView.findViewById(R.id.price);
		TextView callout = forSaleView.findViewById(R.id.callout);
		TextView statusView = forSaleView.findViewById(R.id.status);
        ImageView icon = forSaleView.findViewById(R.id.place_icon);
		addressView.setText(listing.addressLineOne);
		priceView.setText(listing.listPrice);
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		// Joins up to three non-empty callouts with commas, for example fields Beds=3 and Baths=2
		// give "3 Beds, 2 Baths".
		for(int i = 0; i < 3; ++i) {
			String text = getCallout(listing, i);
			if(!text.isEmpty()) {
				if (!first)
					sb.append(", ");
				sb.append(text);
				first = false;
			}
		}
		callout.setText(sb.toString());
		// Status row is hidden when the listing has no status.
		if(listing.propertyStatus != null) {
			statusView.setVisibility(View.VISIBLE);
			statusView.setText(listing.propertyStatus);
		} else {
			statusView.setVisibility(View.GONE);
		}
		icon.setColorFilter(ColorConfigurator2.getPinNormal());

		return saleNode;
	}

	/**
	 * Returns "value name" for the field at index, or an empty string when the fields are null or
	 * too few.
	 */
	private String getCallout(ClientListing listing, int index) {
		String output = "";
		if(listing.calloutFields != null && listing.calloutFields.size() > index) {
			JsonObject object = listing.calloutFields.get(index).getAsJsonObject();
			String name = object.get("name").getAsString();
			String value = object.get("value").getAsString();
			output = value + " " + name;
		}
		return output;
	}

	/**
	 * Sets only the pin price. If the tag renderable is not built yet, the node is returned with
	 * no renderable, but its tap listener is still set.
	 */
	@NonNull
	private Node getTagNode(int index, ClientListing listing) {
		ViewRenderable renderable = tagRenderable[index];
		Node tagNode = new Node();
		tagNode.setRenderable(renderable);
		tagNode.setOnTapListener((hitTestResult,motionEvent) -> {
			handleClick(listing);
		});
		if (renderable == null) {
			return tagNode;
		}
		TextView priceView = renderable.getView().findViewById(R.id.price);
		priceView.setText(listing.pinPrice);
		return tagNode;
	}

	public String getSearchString() {
		// Produces e.g. "40.5,-75.25,0.2" from the current latitude, longitude and radius.
		String output = latitude + "," + longitude + "," + radius;
		Log.d(TAG, "search string = " + output);
		return output;
	}

	/**
	 * Plain Euclidean distance in degrees, with no scaling of longitude. Arguments come in the
	 * order lat1, lat2, lon1, lon2. For example, differences of 0.00003 and 0.00004 give 0.00005.
	 */
	private double getDelta(double lat1, double lat2, double lon1, double lon2) {
		double dA = lat1 - lat2;
		double dB = lon1 - lon2;
		return Math.sqrt(dA * dA + dB * dB);
	}

	@Override
	public void handleMapClick(LatLng latlng) {
		for (ClientListing listing : propertyListings.values()) {
			if (new LatLng(listing.latitude, listing.longitude).equals(latlng)) {
				handleClick(listing);
			}
		}
	}

	/**
	 * Opens a bottom callout for the listing, built with fullOnLaunch set.
	 */
	private void handleClick(ClientListing listing) {
		BottomFragmentCallout fragment = new BottomFragmentCallout.Builder()
				.clientListing(listing)
				.fullOnLaunch(true)
				.build();
		fragment.show(getActivity().getSupportFragmentManager(), "liveView_callout");
    }

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Sensors are matched by identity against the default sensors stored in onCreate.
		if(event.sensor == accelerometer) {
			System.arraycopy(event.values, 0, lastAccelerometer, 0, event.values.length);
			lastAccelerometerSet = true;
		} else if (event.sensor == magnetometer) {
			System.arraycopy(event.values, 0, lastMagnetometer, 0, event.values.length);
			lastMagnetometerSet = true;
		}
		// Bearing is computed only after both sensors have reported at least once.
		if(lastAccelerometerSet && lastMagnetometerSet) {
			SensorManager.getRotationMatrix(rotationMatrix, null, lastAccelerometer, lastMagnetometer);
			SensorManager.getOrientation(rotationMatrix, orientation);
			float azimuthInRadians = orientation[0];
			// getOrientation gives azimuth in -π..π, so -π/2 becomes -90 degrees, and the modulo
			// leaves this range unchanged.
			float azimuthInDegrees = (float) (Math.toDegrees(azimuthInRadians) % 360);
			bearing = azimuthInDegrees;
		}
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}
}
