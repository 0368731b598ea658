/*
 * Adapter that lists, for the operator index held in Deatails.position_value, one row per entry
 * with a title, a USSD code, and share, dial and info buttons. Each operator has a title array and
 * a code array matched by index. Every method picks its pair through the same chain on
 * position_value: 0..7 map in declared order, and any other value falls back to the first pair.
 * Codes are stored without their closing "#", which is appended when a code is shown, shared,
 * dialled or passed to the Info activity.
 */
package com.aldavio.mobile.balance.enquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Details_List extends BaseAdapter {

	/**
	 * Each title array must be exactly as long as its code array. getCount takes the title array's
	 * length, and getView indexes the code array with the same position, so a shorter code array
	 * throws ArrayIndexOutOfBoundsException. Example: the first pair holds 28 titles and 28 codes.
	 */
	public String Airtel[] = {"Mobile Balance Check", "Own Mobile Number check", "Mobile Number Validity",
			"3G Internet", "Mobile Recharge Coupon Code", "Hello Tune", "Active Services", "Digital Tv Account Details",
			"Last 5 Charge", "Value Added Service", "Last Five Recharge on Voice", "Last SMS/MMS Details",
			"5 Last Internet Data Deduction", "Last 5 Reharge", "2G Cyber Cafe For 1 HourPack Rs.9", "2G Internet Pack",
			"3G/4G Internet Pack", "2G/3G", "Unlimited Validity Pack", "Free Wynk Detail", "Voice Packs",
			"50 L+N SMS Pack", "Local SMS Balance", "Local and STD SMS Balance", "Dedicated Account Balance",
			"Free STD Minutes Balance", "Airtel To Airtel Minutes", "Airtel Recharge and Cards"};
		
	/**
	 * Several titles share the same code. That is allowed, because rows are matched to codes by
	 * index alone.
	 */
	public String Airtel_no[] = {"*123", "*121*9", "*121*2", "*121*2", "*121*3", "*121*4", "*121*5", "*121*6",
			"*121*7", "*121*7", "*121*7", "*121*7", "*121*7", "*121*7", "*121*8", "*121*8", "*121*8", "*121*8",
			"*121*8", "*121*8", "*121*8", "*121*10", "*123*2", "*123*3", "*123*4", "*123*8", "*123*1",
			"*124*<16-digit num>"};

	public String Aircel[] = {"Main Balance", "Special Deals and Discounts", "Service packs", "Special Discounts",
			"Latest Scheme News", "Customer Care Number", "Check Your Number", "Voice Dedicated Account Balance",
			"Internet Balance and Validity", "Free SMS Balance"};
	public String Aircel_no[] = {"*125", "*789", "*123", "*1215", "*1213", "*121", "*1", "*1296*1", "*126*1", "*126*2"};

	public String Bsnl[] = {"Main Balance", "Minutes Balance", "SMS Balance", "GPRS Data Balance", "Network Call", "Video Call Balance",
			"GPRS Pack Balance", "Last Call Charges Details", "Voice Pack Info", "Data Balance Inquiry",
			"BSNL Know Own NO", "2G Net Balance"};
	public String Bsnl_no[] = {"*123", "*123*2", "*125", "*123*10", "*123*5", "*123*9", "*123*8", "*102", "*126",
			"*234", "*8888", "*123*10"};

	public String Idea[] = {"Main Balance", "Internet Balance 2G or 3G", "SMS Balance",
			"Subscribe to Value Added Services", "Idea Self Care", "Active Idea Pack", "Menu To Activate Various Packs",
			"Magic Pack", "Activate Call Waiting", "Balance Transfer",
			"To Recharge another number from your mobile using a vocher card", "Roming Charges"};
	public String Idea_no[] = {"*121", "*125", "*451", "*123", "*147", "*369", "*456", "*111", "*43",
			"*567*Mobile Number*Amount", "*131*<10 digit mobile num>*<12 digit Vocher num>", "*121*4"};

	public String Tata_Decomo[] = {"Main Balance", "GPRS or Internet Data", "Recharge Vocher", "Balance Inquiry",
			"Validity", "Service Points", "Last 3 Recharge", "Status Of Free Usage", "Start/Stop Service",
			"Service Request", "Daily SMS Count", "Make Prepaid Bill Request", "Special Offers", "3G Internet Packs",
			"Local Flavour", "ILD Packes", "New Internet Packs", "Daily/Weekly Packs"};
	public String TataDocomo_no[] = {"*111", "*111*1", "*135*2", "*191*2", "*191*3", "*191*4", "*191*5", "*191*6",
			"*191*7", "*191*8", "*191*9*3", "*191*9*6", "*191*9*8", "*141*1", "*141*2", "*141*3", "*141*4", "*141*5"};

	public String Telenor[] = {"Main Balance", "Balance And Validity", "SMS Balance",
			"Unlimited Whats app Pack for 1day", "Unlimited Whats app Pack for 7days",
			"Unlimited facebook app Pack for 1day", "Unlimited facebook app Pack for 7days", "Check Your Number"};
	/**
	 * Some entries contain a space. They are shared, shown and dialled exactly as stored; only the
	 * appended "#" gets URI-encoded when dialling.
	 */
	public String Telenor_no[] = {"*222*2", "*363*4", "*222*2", "*555 201", "*555 202", "*555 101", "*555 102", "*1"};

	public String Vodafone[] = {"Amazing Offers", "My Delights", "My Balance", "Last 3 Activites", "Last 3 Calls And SMS",
			"Last 3 Chargs", "Last 3 Rechargs", "Tariff Paln", "My Plan Rates", "Bouns/Promotional Balances",
			"Active Paln-Validity", "VAS and Services", "Data Plan", "Active Data Plans", "Data Usage",
			"Activate New 2g Pack", "Activate New 3g Pack", "Download Internet Settings", "Bonus Card", "Best Offer",
			"Low Balance Services", "Main Balance", "Free Night Minutes", "Free SMS Balance"};
	public String Vodafone_no[] = {"*111*1", "*111*1*2", "*111*2", "*111*3", "*111*3*1", "*111*3*2", "*111*3*3",
			"*111*4", "*111*4*1", "*111*4*2", "*111*4*3", "*111*5", "*111*6", "*111*6*1", "*111*6*2", "*111*6*3",
			"*111*6*4", "*111*6*5", "*111*7", "*111*8", "*111*10", "*111*2", "*111*4*2", "*111*4*2"};

	public String Reliance[] = {"self-care main menu", "Main Balance", "Internet Balance", "Best Recharge Offers",
			"Activate Miss Call Alert", "Prepaid Main Menu", "Postpaid Main Menu", "check phone number",
			"Talk Loan/ Data Loan", "broadband Details", "Active Services ", "Service Act or Deact"};
	public String reliance_no[] = {"*111", "*367", "*111*1*3", "*129", "*123*30", "*111", "*222", "*1", "*141",
			"*111*1*1*3", "*111*1*1*4", "*111*1*4"};

	/**
	 * Must be an Activity. getView casts it to get the layout inflater, so any other Context
	 * throws ClassCastException.
	 */
	Context context;

	public Details_List(Context ctx) {
		this.context = ctx;
	}

	@Override
	public int getCount() {
		int length = 0;
		// The row count comes from the title array. Its code array must match it, as noted above.
		if (Deatails.position_value == 0) {
			length = Airtel.length;
		} else if (Deatails.position_value == 1) {
			length = Aircel.length;
		} else if (Deatails.position_value == 2) {
			length = Bsnl.length;
		} else if (Deatails.position_value == 3) {
			length = Idea.length;
		} else if (Deatails.position_value == 4) {
			length = Tata_Decomo.length;
		} else if (Deatails.position_value == 5) {
			length = Telenor.length;
		} else if (Deatails.position_value == 6) {
			length = Vodafone.length;
		} else if (Deatails.position_value == 7) {
			length = Reliance.length;
		} else {
			length = Airtel.length;
		}
		return length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the title string for the row. getView does not call this method; it reads the
		// arrays directly.
		String title = null;
		if (Deatails.position_value == 0) {
			title = Airtel[position];
		} else if (Deatails.position_value == 1) {
			title = Aircel[position];
		} else if (Deatails.position_value == 2) {
			title = Bsnl[position];
		} else if (Deatails.position_value == 3) {
			title = Idea[position];
		} else if (Deatails.position_value == 4) {
			title = Tata_Decomo[position];
		} else if (Deatails.position_value == 5) {
			title = Telenor[position];
		} else if (Deatails.position_value == 6) {
			title = Vodafone[position];
		} else if (Deatails.position_value == 7) {
			title = Reliance[position];
		} else {
			title = Airtel[position];
		}
		return title;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent_value) {
		ViewHolder holder = null;
		// ViewHolder pattern: a new row is inflated once and its child views are cached in the
		// tag. A recycled row reuses that holder, which skips the findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.details_list_item, parent_value, false);
			holder.image = convertView.findViewById(R.id.share);
			holder.go = convertView.findViewById(R.id.call);
			holder.imageTitle = convertView.findViewById(R.id.hedding);
			holder.code = convertView.findViewById(R.id.codeno);
			holder.info = convertView.findViewById(R.id.info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Everything is rebound on each call, because a recycled view still shows the previous
		// row's content.
		holder.image.setBackgroundResource(R.drawable.share);
		holder.go.setBackgroundResource(R.drawable.call);
		holder.info.setBackgroundResource(R.drawable.info);
		// Example: position_value 2 and position 0 display "Main Balance" and "*123#".
		if (Deatails.position_value == 0) {
			holder.imageTitle.setText(Airtel[position]);
			holder.code.setText(Airtel_no[position] + "#");
		} else if (Deatails.position_value == 1) {
			holder.imageTitle.setText(Aircel[position]);
			holder.code.setText(Aircel_no[position] + "#");
		} else if (Deatails.position_value == 2) {
			holder.imageTitle.setText(Bsnl[position]);
			holder.code.setText(Bsnl_no[position] + "#");
		} else if (Deatails.position_value == 3) {
			holder.imageTitle.setText(Idea[position]);
			holder.code.setText(Idea_no[position] + "#");
		} else if (Deatails.position_value == 4) {
			holder.imageTitle.setText(Tata_Decomo[position]);
			holder.code.setText(TataDocomo_no[position] + "#");
		} else if (Deatails.position_value == 5) {
			holder.imageTitle.setText(Telenor[position]);
			holder.code.setText(Telenor_no[position] + "#");
		} else if (Deatails.position_value == 6) {
			holder.imageTitle.setText(Vodafone[position]);
			holder.code.setText(Vodafone_no[position] + "#");
		} else if (Deatails.position_value == 7) {
			holder.imageTitle.setText(Reliance[position]);
			holder.code.setText(reliance_no[position] + "#");
		} else {
			holder.imageTitle.setText(Airtel[position]);
			holder.code.setText(Airtel_no[position] + "#");
		}

		// Listeners are replaced on every bind. Each one captures this call's final position, so a
		// recycled row acts on the row it currently shows.
		holder.image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				String code = "";

				if (Deatails.position_value == 0) {
					code = Airtel_no[position];
				} else if (Deatails.position_value == 1) {
					code = Aircel_no[position];
				} else if (Deatails.position_value == 2) {
					code = Bsnl_no[position];
				} else if (Deatails.position_value == 3) {
					code = Idea_no[position];
				} else if (Deatails.position_value == 4) {
					code = TataDocomo_no[position];
				} else if (Deatails.position_value == 5) {
					code = Telenor_no[position];
				} else if (Deatails.position_value == 6) {
					code = Vodafone_no[position];
				} else if (Deatails.position_value == 7) {
					code = reliance_no[position];
				} else {
					code = Airtel_no[position];
				}

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The shared text is the code plus "#"; for example, "*125" is sent as "*125#".
				sendIntent.putExtra(Intent.EXTRA_TEXT, code + "#");
				sendIntent.setType("text/plain");
				context.startActivity(sendIntent);

			}
		});

		holder.go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String code = "";

				if (Deatails.position_value == 0) {
					code = Airtel_no[position];
				} else if (Deatails.position_value == 1) {
					code = Aircel_no[position];
				} else if (Deatails.position_value == 2) {
					code = Bsnl_no[position];
				} else if (Deatails.position_value == 3) {
					code = Idea_no[position];
				} else if (Deatails.position_value == 4) {
					code = TataDocomo_no[position];
				} else if (Deatails.position_value == 5) {
					code = Telenor_no[position];
				} else if (Deatails.position_value == 6) {
					code = Vodafone_no[position];
				} else if (Deatails.position_value == 7) {
					code = reliance_no[position];
				} else {
					code = Airtel_no[position];
				}

				String ussCode = "";

				try {
					Intent i = new Intent(Intent.ACTION_CALL);
					// '#' marks a fragment in a URI and would drop out of the dialled number, so
					// it is encoded as "%23". Example: "*123" becomes "tel:*123%23".
					ussCode = code + Uri.encode("#");
					i.setData(Uri.parse("tel:" + ussCode));
					// ACTION_CALL requires the CALL_PHONE permission. Without it, startActivity
					// throws a SecurityException, which the catch block below swallows, so the tap
					// has no visible effect.
					context.startActivity(i);
				} catch (SecurityException s) {
				}
			}
		});

		holder.info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Info receives three extras: "title", "code" with its "#" appended, and "pos"
				// holding the operator index.
				Intent i = new Intent(Details_List.this.context, Info.class);
				try {

					if (Deatails.position_value == 0) {
						i.putExtra("title", Airtel[position]);
						i.putExtra("code", Airtel_no[position] + "#");
					} else if (Deatails.position_value == 1) {
						i.putExtra("title", Aircel[position]);
						i.putExtra("code", Aircel_no[position] + "#");
					} else if (Deatails.position_value == 2) {
						i.putExtra("title", Bsnl[position]);
						i.putExtra("code", Bsnl_no[position] + "#");
					} else if (Deatails.position_value == 3) {
						i.putExtra("title", Idea[position]);
						i.putExtra("code", Idea_no[position] + "#");
					} else if (Deatails.position_value == 4) {
						i.putExtra("title", Tata_Decomo[position]);
						i.putExtra("code", TataDocomo_no[position] + "#");
					} else if (Deatails.position_value == 5) {
						i.putExtra("title", Telenor[position]);
						i.putExtra("code", Telenor_no[position] + "#");
					} else if (Deatails.position_value == 6) {
						i.putExtra("title", Vodafone[position]);
						i.putExtra("code", Vodafone_no[position] + "#");
					} else if (Deatails.position_value == 7) {
						i.putExtra("title", Reliance[position]);
						i.putExtra("code", reliance_no[position] + "#");
					} else {
						i.putExtra("title", Airtel[position]);
						i.putExtra("code", Airtel_no[position] + "#");
					}
					i.putExtra("pos", Deatails.position_value);
					// Any exception while building the intent or starting Info is swallowed, so a
					// failed tap does nothing.
					Details_List.this.context.startActivity(i);

				} catch (Exception e) {

				}

			}
		});

		return convertView;
	}

	/**
	 * Caches a row's child views. By their ids, image is the share button, go is the call button
	 * and info opens the details screen.
	 */
	static class ViewHolder {
		ImageView image;
		ImageView go;
		ImageView info;
		TextView imageTitle;
		TextView code;
	}
}
