/*
 * Collects the fields of a contact, info-request or schedule-showing form into one string map and
 * drives the form's bound views. The Builder seeds the map with device data, a form_type key and
 * optional property and agent ids, then the constructor merges in the signed-in account's contact
 * data. onClick then edits that shared map: the date and time pickers write requested_time, and
 * the contact-method toggle writes preferred_contact_method. The static binding adapters attach
 * text watchers that call getFieldError, which finds this view model through the layout's binding
 * to learn which contact method is selected.
 */
package renredex.com.booj.view;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.databinding.FragmentContactnewBinding;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TimePicker;

import broker.BrokerLite;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ContactViewModel extends BaseObservable implements View.OnClickListener {
	/**
	 * The same map instance that was passed to the constructor, so the caller sees every later
	 * edit made by the pickers and the contact-method toggle.
	 */
	public LinkedHashMap<String, String> contactFieldMap;
	public int FORM_TYPE = -1;
	
	@Bindable
	public boolean getForShowing() {
		return forShowing;
	}
	
	/**
	 * True only when the form type is 4; bindings read it through getForShowing.
	 */
	public boolean forShowing = false;
	
	/**
	 * 0 means email, 1 phone and 2 either; onClick keeps this, the preferredContactType label and
	 * the preferred_contact_method entry in step, and getFieldError reads it.
	 */
	public int selectedContactType = 0;
	
	public ObservableField<String> preferredContactType = new ObservableField<>(
			"Email");
	
	public ObservableField<String> requestedDateTime = new ObservableField<>("");
	
	private Context mContext;
	
	private Date showingDate;
	
	public ContactViewModel(Context c,
	                        LinkedHashMap<String, String> contactMap, int formType) {
		mContext = c;
		// putAll replaces values for keys the Builder already set, so account data wins over
		// Builder entries with the same key. The next line then forces "email" to match the
		// initial selectedContactType of 0.
		contactMap.putAll(ActiveAccountManager.getInstance().getAccountContactForm());
		contactMap.put("preferred_contact_method", "email");
		contactFieldMap = contactMap;
		FORM_TYPE = formType;
		// form type 4 is the schedule showing form
		forShowing = (formType == 4);
	}
	
	private void showDateTimePicker() {
		
		// Final so both nested listeners update this same Calendar, carrying the chosen date into
		// the time step.
		final Calendar c = Calendar.getInstance();
		if (showingDate != null) {
			c.setTime(showingDate);
		}
		
		else {
			// With no earlier choice, the picker opens one day ahead at the current time of day.
			c.add(Calendar.DATE, 1);
		}
		
		// Start the picker at the previously chosen showing date, or tomorrow
		
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		
		// Pick the date first, then the time
		final DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
				R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// The time picker opens only after a date is set and starts at the Calendar's
				// current hour and minute.
				TimePickerDialog timePickerDialog = new TimePickerDialog(mContext,
						R.style.PickerTheme, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						c.set(Calendar.HOUR_OF_DAY, hourOfDay);
						c.set(Calendar.MINUTE, minute);
						showingDate = c.getTime();
						SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd, yyyy @ hh:mm a", Locale.US);
						// Stored as whole Unix seconds, so 1234567890123 ms becomes "1234567890";
						// the formatted text goes to requestedDateTime for display.
						contactFieldMap.put("requested_time", String.valueOf(showingDate.getTime() / 1000));
						requestedDateTime.set(sdf.format(c.getTime()));
					}
					
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
				
				timePickerDialog.show();
			}
			
		}, year, month, day);
		// Days before today are greyed out; the earliest day allowed is the current one.
		datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
		datePickerDialog.show();
	}
	
	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.et_ShowingDT: {
				showDateTimePicker();
				break;
			}
			
			case R.id.textSwitcher: {
				// Each click cycles email, then phone, then either, then back to email.
				if (selectedContactType == 2) {
					selectedContactType = 0;
					preferredContactType.set("Email");
					contactFieldMap.put("preferred_contact_method", "email");
					
				}
				
				else if (selectedContactType == 0) {
					selectedContactType = 1;
					preferredContactType.set("Phone");
					contactFieldMap.put("preferred_contact_method", "phone");
				}
				
				else {
					selectedContactType = 2;
					preferredContactType.set("Either");
					contactFieldMap.put("preferred_contact_method", "phone,email");
				}
				break;
			}
		}
	}
	
	@BindingAdapter("setWatcher")
	public static void getWatcher(final TextInputLayout til, final EditText et) {
		// Exact equality, so an input type that adds flags to the phone class gets the plain text
		// watcher instead.
		if (et.getInputType() == InputType.TYPE_CLASS_PHONE) {
			et.addTextChangedListener(new SimplePhoneWatcher(til) {
				@Override
				public void afterPhoneChanged(TextInputLayout til, Editable s) {
					super.afterPhoneChanged(til, s);
					til.setError(getFieldError(til));
				}
			});
			return;
		}
		et.addTextChangedListener(new SimpleTextWatcher(til) {
			@Override
			public void onTextChanged(TextInputLayout til, String s) {
				til.setError(getFieldError(til));
				
			}
		});
	}
	
	
	@BindingAdapter("setSwitcherText")
	public static void setTextSwitcherText(TextSwitcher switcher, String text) {
		
		switcher.setText(text);
		
	}
	
	public static String getFieldError(TextInputLayout til) {
		// Assumes the layout belongs to a FragmentContactnewBinding with a view model set; the
		// contact type decides whether the phone field is required.
		int ctype = ((FragmentContactnewBinding) DataBindingUtil.findBinding(til))
				.getViewModel().selectedContactType;
		String returnString = null;
		switch (til.getId()) {
			
			case R.id.til_FirstName: {
				// Fewer than 2 characters is an error, so a single letter fails and "Al" passes.
				returnString = (til.getEditText().getText().length() < 2 ? "Please enter a first name" : null);
				break;
			}
			case R.id.til_LastName: {
				returnString = (til.getEditText().getText().length() < 2 ? "Please enter a last name" : null);
				break;
			}
			case R.id.til_Email: {
				returnString = (!Patterns.EMAIL_ADDRESS.matcher(til.getEditText()
						.getText()).matches() ?
						"Please enter your email" : null);
				break;
			}
			
			case R.id.til_Phone: {
				// With contact type 0 (email only) the phone field is never flagged, even when it
				// is empty.
				if (ctype != 0) {
					final
					String num = til.getEditText().getText().toString();
					// Only digits are counted, so "(555) 123-4567" has 10 digits and passes, while
					// "555-1234" has 7 and fails.
					returnString = (!num.isEmpty() && num.replaceAll("\\D",
							"").length() >= 10 ? null :
							"Please enter a phone number");
				}
				break;
			}
			
			case R.id.til_ShowingDate: {
				returnString = (til.getEditText().getText().length() < 2 ?
						"Please select a future showing date" : null);
				break;
			}
			
			case R.id.til_Message: {
				returnString = (til.getEditText().getText().length() < 2 ? "Please enter a longer message" : null);
				break;
			}
			
		}
		// null clears the error. Layouts whose ids are not listed above also get null.
		return returnString;
	}
	
	/**
	 * Fields set to -1 count as unset and add nothing to the map.
	 */
	public static class Builder {
		
		public int companyPropertyId = -1;
		public String officeName;
		public int brokerId = -1;
		public int formType = -1;
		
		public Builder setListing(int l) {
			// Passing -1 is ignored, so an earlier value set through this method is kept.
			if (l != -1) {
				companyPropertyId = l;
			}
			
			return this;
		}
		
		public <T extends BrokerLite> Builder setBroker(T b) {
			if (b != null) {
				
				brokerId = b.id;
			}
			
			return this;
		}
		
		@SuppressWarnings("SameParameterValue")
		public Builder setBroker(int b) {
			if (b != -1) {
				
				brokerId = b;
			}
			
			return this;
		}
		
		public Builder setFormType(int type) {
			formType = type;
			return this;
		}
		
		public Builder setOfficeName(String name) {
			officeName = name;
			return this;
		}
		
		public ContactViewModel build(Context c) {
			LinkedHashMap<String, String> contactFieldMap = new LinkedHashMap<>();
			// Entries made here come first in the map's insertion order, before the account data
			// the constructor adds.
			contactFieldMap.put("os", String.format("android %s", Build.VERSION.RELEASE));
			contactFieldMap.put("device", "android");
			contactFieldMap.put("is_rebrand_app",
					(ActiveAccountManager.getInstance().isBrandedApp() ?
							"1" : "0"));
			
			// Types 1, 2 and 4 get their own names; any other value, including the unset -1,
			// becomes "generic". Only a generic form carries the office name.
			switch (formType) {
				
				case 1: {
					contactFieldMap.put("form_type", "contact_realtor");
					break;
				}
				
				case 2: {
					contactFieldMap.put("form_type", "request_info");
					break;
				}
				
				case 4: {
					contactFieldMap.put("form_type", "schedule_showings");
					break;
				}
				default: {
					contactFieldMap.put("form_type", "generic");
					if (!TextUtils.isEmpty(officeName)) {
						contactFieldMap.put("lc_custom_form_name", String.format("Contact Us - %s", officeName));
					}
				}
			}
			
			if (companyPropertyId != -1) {
				contactFieldMap.put("property_id", String.valueOf(companyPropertyId));
			}
			
			if (brokerId != -1) {
				contactFieldMap.put("lead_realtor", String.valueOf(brokerId));
			}
			// The constructor still merges in account data and the default contact method.
			return new ContactViewModel(c, contactFieldMap, formType);
		}
		
	}
}
