/*
 * Robolectric tests for the DeveloperHelpActivity and ExitHelpActivity screens, which read an XML
 * feed over HTTP and list its items with icons. Before each test a JDK HttpServer on a free local
 * port serves files from stubs/feed, and Global's feed and icon addresses are pointed at it. The
 * edit hook lets a test change the XML before it is served. Waiting loops advance both real time
 * and the main looper's clock until a condition holds.
 */
package network.ads;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellavan.indianbindi.Global;
import com.pellavan.indianbindi.R;
import com.pellavan.indianbindi.Slash;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
	HttpServer feed;
	String base;
	/**
	 * Applied to each served XML after the port rewrite, so a test must set it before building the
	 * screens.
	 */
	UnaryOperator<String> edit = xml -> xml;

	/** Serves the feed stand-in's folder, its links pointed at this server's port. */
	@Before
	public void serveFeed() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back into base.
		feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + feed.getAddress().getPort() + "/";
		feed.createContext("/", exchange -> {
			// The request path maps onto the stubs/feed folder; a missing file throws in the
			// handler.
			byte[] body = Files.readAllBytes(Paths.get("stubs/feed" + exchange.getRequestURI().getPath()));
			if (exchange.getRequestURI().getPath().endsWith(".xml"))
				body = edit.apply(new String(body, "UTF-8").replace("http://127.0.0.1:8000/", base)).getBytes("UTF-8");
			// The length is taken after editing, since the rewrite changes the body's size.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		feed.start();
		// These fields are static, so every test sets them afresh before any screen is built.
		Global.HelptodeveloperURL = base + "helptodeveloper.xml";
		Global.ExitURL = base + "exit.xml";
		Global.appsicon = base + "featured.png";
	}

	@After
	public void stopFeed() {
		feed.stop(0);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1500 rounds of 20 ms, about 30 s; the final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			// The clock moves on too, for the delayed steps of the icons' loading.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The screen's list, once its feed has been read. */
	static void listOf(Activity screen, int items) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(items, list.getAdapter().getCount());
	}

	/** The row at the position, checked for its title and description, once its icon has loaded. */
	static View row(Activity screen, int position, String title, String description) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// Asks the adapter for a fresh row instead of waiting for the list to lay rows out.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(description, ((TextView) row.findViewById(R.id.discription)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.list_image);
		// The icon counts as loaded once a bitmap drawable is showing.
		waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
		return row;
	}

	static String opened(Activity screen) {
		// Returns the link the tapped row opened, as the data of the started intent.
		return shadowOf(screen).getNextStartedActivity().getDataString();
	}

	@Test
	public void moreAppsListsTheFeedAndOpensTheTappedApp() throws Exception {
		DeveloperHelpActivity screen = Robolectric.buildActivity(DeveloperHelpActivity.class).setup().get();
		listOf(screen, 3);
		View row = row(screen, 0, "Sample Collage Maker", "Lay several photos out on one page.");
		row.performClick();
		assertEquals("market://details?id=com.example.collage", opened(screen));

		// Where no app takes the market link, the store's web page is opened.
		Application app = RuntimeEnvironment.getApplication();
		// From here on, startActivity fails for any intent that no activity takes, so the market
		// link is left unhandled.
		shadowOf(app).checkActivities(true);
		ComponentName browser = new ComponentName("com.example.browser", "Browser");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		// Only https VIEW intents resolve, to this one registered activity.
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		row.performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.collage", opened(screen));

		screen.findViewById(R.id.btnno).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void exitScreenListsItsFeedAndItsButtonsCloseOrStay() throws Exception {
		ExitHelpActivity screen = Robolectric.buildActivity(ExitHelpActivity.class).setup().get();
		listOf(screen, 3);
		// Row 1 is used here because row 0 shows the featured app, as the next test checks.
		row(screen, 1, "Sample Sketch Effects", "Turn a photo into a pencil sketch.");
		screen.findViewById(R.id.btnno).performClick();
		assertEquals(Slash.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		ExitHelpActivity again = Robolectric.buildActivity(ExitHelpActivity.class).setup().get();
		// A second screen, since the first has already finished.
		again.findViewById(R.id.btnyes).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void theFeaturedAppTakesTheItemWithItsPackage() throws Exception {
		ExitHelpActivity screen = Robolectric.buildActivity(ExitHelpActivity.class).setup().get();
		listOf(screen, 3);
		// Row 0's feed item carries the featured package, so the row shows Global's featured name,
		// description and link instead.
		row(screen, 0, Global.appsname, "Cool Try " + Global.appsname + " App").performClick();
		assertEquals(Global.appslink, opened(screen));
	}

	@Test
	public void itemsWithAMissingOrEmptyFieldAreListed() throws Exception {
		// Removes the description element of the item starting "Lay" and empties the one starting
		// "Turn".
		edit = xml -> xml.replaceAll("<description>Lay[^<]*</description>", "")
				.replaceAll("<description>Turn[^<]*<", "<description><");
		DeveloperHelpActivity more = Robolectric.buildActivity(DeveloperHelpActivity.class).setup().get();
		listOf(more, 3);
		row(more, 0, "Sample Collage Maker", "").performClick();
		assertEquals("market://details?id=com.example.collage", opened(more));
		ExitHelpActivity exit = Robolectric.buildActivity(ExitHelpActivity.class).setup().get();
		listOf(exit, 3);
		row(exit, 1, "Sample Sketch Effects", "");
	}

	@Test
	public void withoutNetworkOrFeedTheListsStayEmpty() throws Exception {
		// With the server down the feed read fails, yet the screens still set an adapter, with no
		// items.
		feed.stop(0);
		listOf(Robolectric.buildActivity(DeveloperHelpActivity.class).setup().get(), 0);
		listOf(Robolectric.buildActivity(ExitHelpActivity.class).setup().get(), 0);

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen sets no adapter at all, as checked after the looper
		// idles.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity screen = Robolectric.buildActivity(DeveloperHelpActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) screen.findViewById(R.id.list)).getAdapter());
	}
}
