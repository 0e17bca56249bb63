/*
 * Fetches an XML app list from Global.ExitURL, maps each <item> to a helptodevloper and lists the
 * rows, where a tap opens the row's store link. The download runs only when
 * Global.isNetworkConnected returns true. doInBackground parses into nodelist, and onPostExecute
 * rebuilds the static apps list on the UI thread and binds it through Setdata. The yes button and
 * a first Back press finish the activity, while the no button restarts Slash in a cleared task.
 */
package network.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellavan.indianbindi.Global;
import com.pellavan.indianbindi.R;
import com.pellavan.indianbindi.Slash;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ExitHelpActivity extends Activity {
	/**
	 * Filled on the background thread and read in onPostExecute; null when fetching or parsing
	 * threw.
	 */
	NodeList nodelist;
	/**
	 * Static and shared by every instance; replaced in onCreate and again in onPostExecute before
	 * the adapter receives it.
	 */
	public static ArrayList<helptodevloper> apps;
	AppsAdapter adapter;
	ListView list;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adview_layout_exit);
		
		apps = new ArrayList<helptodevloper>();
		// Without a connection nothing is downloaded, Setdata never runs and the list keeps no
		// adapter.
		if (Global.isNetworkConnected(ExitHelpActivity.this))
			new DownloadXML().execute(Global.ExitURL);
		Button btnno = (Button) findViewById(R.id.btnno);
		Button btnyes = (Button) findViewById(R.id.btnyes);

		btnyes.setOnClickListener(new View.OnClickListener() {
			// Only this activity finishes; the rest of the task is left as it is.
			public void onClick(View v) {
				finish();

			}
		});

		btnno.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent startScreen = new Intent(getApplicationContext(),
						Slash.class);
				// NEW_TASK together with CLEAR_TASK removes every activity in the task before
				// Slash starts, so Back from Slash cannot return here.
				startScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(startScreen);
				finish();
			}
		});
	}

	/**
	 * A first Back press (repeat count 0) finishes the activity and returns false; repeats and
	 * other keys use the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
		} else
			return super.onKeyDown(keyCode, event);

		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Returns the text of the first descendant named sTag, e.g. <id>7</id> gives "7", and "" when
	 * the tag is absent or has no children.
	 */
	private static String getNode(String sTag, Element eElement) {
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		// a missing or empty element reads as an empty string
		if (nTag == null || !nTag.hasChildNodes())
			return "";
		NodeList nlList = nTag.getChildNodes();

		// The document was normalized after parsing, so adjacent text nodes are already merged
		// into this first child.
		Node nValue = nlList.item(0);

		return nValue.getNodeValue();
	}

	/**
	 * Call only after apps holds its final list, since the adapter keeps that reference.
	 */
	private void Setdata() {
		list = (ListView) findViewById(R.id.list);
		adapter = new AppsAdapter(apps, ExitHelpActivity.this);
		list.setAdapter(adapter);
	}

	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {

			// No progress indicator here; the list simply fills in when onPostExecute binds it.
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new InputSource(url.openStream()));
				// Merging adjacent text nodes lets getNode take an element's whole text from its
				// first child.
				doc.getDocumentElement().normalize();
				// Collects <item> elements at any depth for onPostExecute to read.
				nodelist = doc.getElementsByTagName("item");
			} catch (Exception e) {
				// On failure nodelist stays null, and onPostExecute then binds an empty list.
				Log.e("Error", e.toString());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// A new list, so the bound rows are exactly this download's items in feed order.
			apps = new ArrayList<helptodevloper>();

			// nodelist stays null when the download failed
			for (int temp = 0; nodelist != null && temp < nodelist.getLength(); temp++) {
				Node nNode = nodelist.item(temp);
				helptodevloper helpdev = new helptodevloper();
				// Safe cast because getElementsByTagName yields only Element nodes.
				Element eElement = (Element) nNode;
				helpdev.id = getNode("id", eElement);
				helpdev.name = getNode("name", eElement);
				helpdev.Applink = getNode("Applink", eElement);
				helpdev.iconlink = getNode("iconlink", eElement);
				helpdev.description = getNode("description", eElement);
				apps.add(helpdev);
			}
			// Called even when no items were parsed, which leaves an empty list shown.
			Setdata();
		}
	}

	/**
	 * Shows each helptodevloper as a title, description and icon row, and opens its link when
	 * tapped.
	 */
	public class AppsAdapter extends ArrayAdapter<helptodevloper> {

		private List<helptodevloper> appList;

		private Context context;
		private LayoutInflater.Filter ContactFilter;
		private List<helptodevloper> OrgContactList;
		public ImageLoader imageLoader;

		public AppsAdapter(List<helptodevloper> appList, Context ctx) {
			super(ctx, R.layout.adview_listitem_exit, appList);
			this.appList = appList;
			context = ctx;
			OrgContactList = appList;
			// ImageLoader is built from the application context, not ctx.
			imageLoader = new ImageLoader(getApplicationContext());
		}

		public int getCount() {
			return appList.size();
		}

		public helptodevloper getItem(int position) {
			return appList.get(position);
		}

		public long getItemId(int position) {
			// No hashCode override exists in helptodevloper, so ids are identity hashes and change
			// when rows are re-downloaded.
			return appList.get(position).hashCode();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = convertView;
			try {

				final helptodevloper c = appList.get(position);
				
				String  name = c.name ;

				final String iconlink = c.iconlink;

				String Applink = c.Applink;
				String Dis = c.description;

				LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				// Every call inflates a fresh row; convertView is returned only if an exception
				// occurs before this line.
				view = inflater.inflate(R.layout.adview_listitem_exit, null);

				TextView title = (TextView) view.findViewById(R.id.title);
				TextView discription = (TextView) view
						.findViewById(R.id.discription);
				ImageView thumb_image = (ImageView) view
						.findViewById(R.id.list_image);

				// A row whose Applink equals Global.appspackage, ignoring case, displays
				// Global.appsname and Global.appsicon in place of the feed's values.
				if (Applink.equalsIgnoreCase(Global.appspackage)) {
					title.setText(Global.appsname);
					discription.setText("Cool Try " + Global.appsname + " App");
					imageLoader.DisplayImage(Global.appsicon, thumb_image);
				} else {
					title.setText(name);
					discription.setText(Dis);
					imageLoader.DisplayImage(iconlink, thumb_image);
				}

				// Stores the row so the click handler can read it from the clicked view.
				view.setTag(c);

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						helptodevloper app = (helptodevloper) v
								.getTag();
						// That matching row opens Global.appslink; all others open their own
						// Applink.
						if (app.Applink
								.equalsIgnoreCase(Global.appspackage)) {

							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(Global.appslink));
								startActivity(goToMarket);
							} catch (Exception e) {

								try {
									String Replacelink = Global.appslink
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(Replacelink));
									startActivity(goToMarket);
								} catch (Exception e1) {
									// Shown only after both the original and the rewritten link
									// have failed.
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}

							}

						} else {

							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(app.Applink));
								startActivity(goToMarket);
							} catch (Exception e) {

								try {
									// Same prefix rewrite, applied to the row's own Applink.
									String Replacelink = app.Applink
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(Replacelink));
									startActivity(goToMarket);
								} catch (Exception e1) {
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}

							}
						}
					}
				});

			} catch (Exception e) {
				// Errors while building a row are printed, and whatever view exists is still
				// returned.
				System.out.println(e.toString());
			}
			return view;
		}
	}
}
