/*
 * Exercises the News tab, articles, slideshows and videos under Robolectric. Before each test
 * StandIn is reset, the app is launched signed in, the main pager is moved to the NEWS tab, and
 * the test waits for more than two rows in news_list_container. row() finds a teaser by its title
 * by scrolling the RecyclerView one position at a time. openFrom taps a row and opens the activity
 * it started through SignInJobsTest, so each detail screen is checked as its own activity. The
 * last test opens DetailsActivity directly with a detail feed path that is expected to fail.
 */
package com.selrano.fantasydeportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrano.fantasydeportes.activity.DetailsActivity;
import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.activity.VideoActivity;
import com.selrano.fantasydeportes.adapters.SlideShowPagerAdapter;
import com.selrano.fantasydeportes.adapters.SlideShowViewsBuilder;
import com.selrano.fantasydeportes.ads.AdIdEvent;
import com.selrano.fantasydeportes.fragment.ArticleFragment;
import com.selrano.fantasydeportes.fragment.NewsFragment;
import com.selrano.fantasydeportes.view.FreewheelAdView;
import com.selrano.model.newsfeed.DetailedSlideShowItem;
import com.telvinex.OSMPPlayer.voVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

/** News jobs from the News tab against the stand-in news feed. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest extends AppTestBase {

    private Activity main;

    @Before
    public void newsTab() throws Exception {
        StandIn.reset();
        StartupJobsTest.savedSignIn("pepe@example.com");
        main = StartupJobsTest.launch();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(MainTab.NEWS.ordinal());
        Screens.waitFor("the news", () -> list() != null && list().getChildCount() > 2);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.news_list_container);
    }

    /**
     * A RecyclerView only holds views for positions near the screen, so each position is scrolled
     * to and the main looper idled before the children are searched. Ad rows have no news_title,
     * and the null check skips them.
     */
    private View row(String title) {
        for (int position = 0; position < list().getAdapter().getItemCount(); position++) {
            list().scrollToPosition(position);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < list().getChildCount(); i++) {
                TextView titleView = list().getChildAt(i).findViewById(R.id.news_title);
                if (titleView != null && titleView.getText().toString().equals(title)) {
                    return list().getChildAt(i);
                }
            }
        }
        throw new AssertionError("no news " + title);
    }

    private Activity openFrom(View row, Class<?> activity) throws InterruptedException {
        row.performClick();
        // The tap starts the detail activity from main. SignInJobsTest takes the started intent
        // for the given class and opens it, so the new activity's views can be checked.
        return SignInJobsTest.open(SignInJobsTest.started(main, activity));
    }

    @Test
    public void theNewsListShowsTeasersAndAdsRefreshesAndLoadsAdsOnScroll() throws Exception {
        View first = list().getChildAt(0);
        assertEquals("El líder gana el derbi", ((TextView) first.findViewById(R.id.news_title)).getText().toString());
        assertFalse(((TextView) first.findViewById(R.id.news_date)).getText().toString().isEmpty());
        assertTrue(list().getChildAt(1) instanceof FreewheelAdView);
        // The adapter holds seven news items plus three ad rows; ad rows appear at positions 1 and
        // 9, among others.
        assertEquals(7 + 3, list().getAdapter().getItemCount());

        NewsFragment news = null;
        // The NewsFragment is fetched from the support fragment manager. If none were found, news
        // would stay null and onRefresh would throw.
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment) {
                news = (NewsFragment) fragment;
            }
        }
        // onRefresh is called directly instead of simulating a swipe.
        news.onRefresh();
        // The wait holds for at least one second, so the row check sees the reloaded list rather
        // than the rows already on screen.
        long until = System.currentTimeMillis() + 1000;
        Screens.waitFor("the reload", () -> System.currentTimeMillis() > until && list().getChildCount() > 2);

        // Scrolling by 1500 pixels is meant to bring position 9 on screen. findViewByPosition
        // returns null while that row is off screen, and the ad counts as loaded once it has a
        // child.
        list().scrollBy(0, 1500);
        Screens.waitFor("the ad further down", () -> {
            View ad = list().getLayoutManager().findViewByPosition(9);
            return ad instanceof FreewheelAdView && ((ViewGroup) ad).getChildCount() > 0;
        });
    }

    @Test
    public void anArticleShowsItsPartsInOrderAndItsEndAd() throws Exception {
        Activity article = openFrom(row("El líder gana el derbi"), DetailsActivity.class);
        Screens.waitFor("the article", () -> Screens.shown(article.findViewById(R.id.article_main_scrollview)));
        assertEquals("El líder gana el derbi", ((TextView) article.findViewById(R.id.article_title)).getText().toString());
        ViewGroup lead = article.findViewById(R.id.article_lead_content);
        assertTrue(((TextView) lead.getChildAt(0)).getText().toString().startsWith("El líder gana el derbi"));
        ViewGroup body = article.findViewById(R.id.article_body_content);
        // The body has five children. Children 0 to 3 are a paragraph, an image, a paragraph and a
        // video item whose image opens VideoActivity.
        assertEquals(5, body.getChildCount());
        assertEquals("Primer párrafo de la noticia.", ((TextView) body.getChildAt(0)).getText().toString().trim());
        assertNotNull(body.getChildAt(1).findViewById(R.id.article_image));
        assertEquals("Segundo párrafo de la noticia.", ((TextView) body.getChildAt(2)).getText().toString().trim());
        body.getChildAt(3).findViewById(R.id.article_image).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        NestedScrollView scroll = article.findViewById(R.id.article_main_scrollview);
        // Scrolling far past the end brings the end ad on screen; it counts as filled once it has
        // a child view.
        scroll.scrollTo(0, 10_000);
        FreewheelAdView endAd = article.findViewById(R.id.ad_article_end);
        Screens.waitFor("the end ad", () -> endAd.getChildCount() > 0);
    }

    @Test
    public void aSlideshowShowsPhotosCaptionsAndAnAdPage() throws Exception {
        Activity slideshow = openFrom(row("Las mejores imágenes de la jornada"), DetailsActivity.class);
        ViewPager pages = slideshow.findViewById(R.id.slideshow);
        Screens.waitFor("the photos", () -> pages.getAdapter() != null);
        // The slideshow has nine pages, one of them the ad page reached at index 3.
        assertEquals(9, pages.getAdapter().getCount());
        Screens.waitFor("the caption", () -> "Foto 1".equals(((TextView) slideshow.findViewById(R.id.caption)).getText().toString()));
        pages.setCurrentItem(1);
        Screens.waitFor("the second caption", () -> "Foto 2".equals(((TextView) slideshow.findViewById(R.id.caption)).getText().toString()));
        // The counter text must include the page number 2 after moving to the second page.
        assertTrue(((TextView) slideshow.findViewById(R.id.count)).getText().toString().contains("2"));
        pages.setCurrentItem(3);
        Screens.waitFor("the ad page", () -> pages.findViewById(R.id.slide_show_ad) != null);

        pages.setCurrentItem(0);
        View bottom = slideshow.findViewById(R.id.bottom_ui);
        Screens.waitFor("the photo", () -> slideshow.findViewById(R.id.slide_show_image) != null);
        boolean shown = Screens.shown(bottom);
        ((View) slideshow.findViewById(R.id.slide_show_image).getParent()).performClick();
        Screens.waitFor("the controls to toggle", () -> Screens.shown(bottom) != shown);

        // No slide show, or one without photos, has no pages.
        for (DetailedSlideShowItem none : new DetailedSlideShowItem[] {null, new DetailedSlideShowItem()}) {
            // The adapter is built directly with throwaway views, once for a null item and once
            // for an item with no photos.
            SlideShowPagerAdapter empty = new SlideShowPagerAdapter(((FragmentActivity) slideshow).getSupportFragmentManager(),
                    none, new SlideShowViewsBuilder().activity(slideshow).caption(new TextView(slideshow)).credit(new TextView(slideshow))
                            .counter(new TextView(slideshow)).container(new FrameLayout(slideshow)).build());
            assertEquals(0, empty.getCount());
        }
    }

    @Test
    public void aVideoOpensWithItsTitleProviderAndAdKey() throws Exception {
        // The ad id is posted on the default EventBus before the video opens. VideoActivity must
        // then hold it in its private adSectionKey field, which is read below by reflection.
        EventBus.getDefault().post(new AdIdEvent("ad-id-42"));
        View teaser = row("Los goles de la jornada");
        assertTrue(((TextView) teaser.findViewById(R.id.news_date)).getText().toString().endsWith("|TV-G"));
        Activity video = openFrom(teaser, VideoActivity.class);
        assertEquals("Los goles de la jornada", ((TextView) video.findViewById(R.id.video_title)).getText().toString());
        // The player is the first child of video_container. Its source must be "mcp-v1" and it
        // must already be playing.
        voVideoView player = (voVideoView) ((ViewGroup) video.findViewById(R.id.video_container)).getChildAt(0);
        assertEquals("mcp-v1", player.getSource());
        assertTrue(player.isPlaying());
        java.lang.reflect.Field key = VideoActivity.class.getDeclaredField("adSectionKey");
        key.setAccessible(true);
        assertEquals("ad-id-42", key.get(video));
    }

    @Test
    public void aFailingDetailFeedKeepsTheProgressInsteadOfCrashing() throws Exception {
        Intent intent = DetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "/feed/detail/missing", ArticleFragment.class);
        Activity article = SignInJobsTest.open(intent);
        // The wait only lets 1.5 seconds pass. Afterwards the progress bar must still show and the
        // article scroll view must stay hidden.
        long until = System.currentTimeMillis() + 1500;
        Screens.waitFor("the feed to fail", () -> System.currentTimeMillis() > until);
        assertTrue(Screens.shown(article.findViewById(R.id.article_progressbar)));
        assertFalse(Screens.shown(article.findViewById(R.id.article_main_scrollview)));
    }
}
