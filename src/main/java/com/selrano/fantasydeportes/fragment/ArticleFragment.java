/*
 * Renders one loaded article on screen. onCreateView inflates the layout, caches the header views
 * and the lead, body and related containers, and sets up the end-of-article ad. When
 * onDetailLoaded receives the item, it shows the scroll view and hides the progress bar. It then
 * fills in the title, source and date, turns the lead and each body part into a child view through
 * buildPartView, and appends one tappable teaser row per related item. onCreateView must run
 * before onDetailLoaded, because the second one uses the views the first one cached.
 */
package com.selrano.fantasydeportes.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ads.AdRequestBuilder;
import com.selrano.fantasydeportes.view.FreewheelAdView;
import com.selrano.model.newsfeed.DetailedArticleItem;
import com.selrano.model.newsfeed.DetailedItem;
import com.selrano.model.newsfeed.TeaserItem;
import com.selrano.model.newsfeed.Type;
import com.selrano.model.newsfeed.article.ArticleImage;
import com.selrano.model.newsfeed.article.ArticlePart;
import com.selrano.model.newsfeed.article.ArticleSlideShow;
import com.selrano.model.newsfeed.article.ArticleText;
import com.selrano.model.newsfeed.article.ArticleVideo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Article screen built on DetailedItemFragment; the base type hands the fetched item to the
 * onDetailLoaded override below.
 */
public class ArticleFragment extends DetailedItemFragment {
  static final Double SCALE_FACTOR = 0.9d;

  /**
   * Kept so onDetailLoaded can later find the scroll view and progress bar inside the inflated
   * layout and switch their visibility.
   */
  private View rootView;
  private TextView titleView;
  private TextView sourceView;
  private TextView dateView;
  private TextView relatedTitleView;
  /**
   * Children are only ever added to these three containers and never removed, so each inflated
   * view expects a single onDetailLoaded call; a second call would append the content again.
   */
  private ViewGroup leadContainer;
  private ViewGroup bodyContainer;
  private ViewGroup relatedContainer;
  boolean scrolled = false;

  /**
   * Inflates one related-item row against relatedContainer for layout params only (attachToRoot
   * false), because onDetailLoaded adds it afterwards. It fills the image, title and formatted
   * publish date, and sends taps to a TeaserClickListener for that item.
   */
  private View buildRelatedView(TeaserItem relatedItem) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    ViewGroup view = (ViewGroup)inflater.inflate(R.layout.article_related_item, relatedContainer, false);
    ImageView imageView = (ImageView)view.findViewById(R.id.image);
    ImageView overlayImageView = (ImageView)view.findViewById(R.id.overlay_image);
    TextView titleTextView = (TextView)view.findViewById(R.id.title);
    TextView timestampTextView = (TextView)view.findViewById(R.id.timestamp);

    // Picasso fetches the image asynchronously and sets it when ready, so the row is returned and
    // shown before its picture appears.
    com.squareup.picasso.Picasso.with(getActivity())
            .load(relatedItem.getImages().get("640x236"))
            .into(imageView);

    titleTextView.setText(relatedItem.getTitle());
    timestampTextView.setText(formatDate(relatedItem.getPublishDate()));
    view.setOnClickListener(relatedClickListener(relatedItem));

    // Only VIDEO and SLIDESHOW items get a badge, ic_video or ic_slideshow respectively; for any
    // other type the overlay keeps the visibility the layout gives it.
    if(relatedItem.getType() == Type.VIDEO || relatedItem.getType() == Type.SLIDESHOW) {
      int drawableId = relatedItem.getType() == Type.VIDEO ? R.drawable.ic_video : R.drawable.ic_slideshow;
      overlayImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), drawableId));
      overlayImageView.setVisibility(View.VISIBLE);
    }

    return view;
  }

  /**
   * Image part: a non-attached article_image layout whose picture is loaded from the part's images
   * map under the "640x236" key.
   */
  private View buildImageView(ArticleImage part) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.article_image, bodyContainer, false);
    ImageView articleImageView = (ImageView)layout.findViewById(R.id.article_image);
    com.squareup.picasso.Picasso.with(getActivity())
            .load(part.getImages().get("640x236"))
            .into(articleImageView);
    return layout;
  }

  /**
   * Picks a builder by the part's type and casts to the matching subclass, so getType must agree
   * with the runtime class. It returns null for a null part, for an unrecognised type (logged as a
   * warning) and when buildTextView skips empty text; onDetailLoaded adds nothing for a null.
   */
  private View buildPartView(ArticlePart part) {
    View view = null;
    if(part != null) {
      switch (part.getType()) {
        case TEXT:
          view = buildTextView((ArticleText)part);
          break;
        case IMAGE:
          view = buildImageView((ArticleImage)part);
          break;
        case VIDEO:
          view = buildVideoView((ArticleVideo)part);
          break;
        case SLIDESHOW:
          view = buildSlideShowView((ArticleSlideShow)part);
          break;
        default:
          Log.w("ArticleFragment", "Unknown article part type: " + part.getType());
          break;
      }
    }
    return view;
  }

  /**
   * Slideshow part: the thumbnail comes from the slideshow details rather than the part itself,
   * and tapping it is handled by a SlideShowClickListener built with this fragment and the part.
   */
  private View buildSlideShowView(ArticleSlideShow slideShowPart) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.article_slideshow, bodyContainer, false);
    ImageView slideShowImageView = (ImageView)layout.findViewById(R.id.article_image);
    com.squareup.picasso.Picasso.with(getActivity())
            .load(slideShowPart.getSlideShowDetails().getImages().get("640x236"))
            .into(slideShowImageView);

    slideShowImageView.setOnClickListener(new SlideShowClickListener(this, slideShowPart));
    return layout;
  }

  /**
   * The emptiness test uses getPlainText, but the displayed content is getText parsed as HTML. A
   * part whose plain text has length 0 therefore yields null and no blank paragraph is added.
   */
  private View buildTextView(ArticleText part) {
    TextView textView = null;
    if(part.getPlainText().length() == 0) {
      return textView;
    }

    LayoutInflater inflater = getActivity().getLayoutInflater();
    textView = (TextView)inflater.inflate(R.layout.article_text, bodyContainer, false);
    textView.setText(Html.fromHtml(part.getText()));
    // LinkMovementMethod makes the links produced by Html.fromHtml respond to taps; without it
    // they render but do nothing.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setAutoLinkMask(Linkify.ALL);
    return textView;
  }

  /**
   * Video part: the preview uses the "640x360" image key, unlike the "640x236" key of the image,
   * slideshow and related views, and taps go to a VideoClickListener.
   */
  private View buildVideoView(ArticleVideo videoPart) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.article_video, bodyContainer, false);
    ImageView videoImageView = (ImageView)layout.findViewById(R.id.article_image);
    com.squareup.picasso.Picasso.with(getActivity())
            .load(videoPart.getVideoDetails().getImages().get("640x360"))
            .into(videoImageView);

    videoImageView.setOnClickListener(new VideoClickListener(this, videoPart));
    return layout;
  }

  /**
   * Pattern gives the day and month without leading zeros, a two-digit year, two spaces, then a
   * 12-hour hour, minutes and an AM/PM marker. Locale.US keeps that marker in English whatever the
   * device locale.
   */
  private String formatDate(Date date) {
    return new SimpleDateFormat("d/M/yy  h:mma", Locale.US).format(date);
  }

  /**
   * Configures the ad at the end of the article but does not load it directly: the loader goes to
   * the FreewheelAdView, and a scroll listener is installed for the later trigger.
   */
  private void setupAds(View view) {
    final NestedScrollView scrollView = (NestedScrollView)view.findViewById(R.id.article_main_scrollview);
    final FreewheelAdView adView = (FreewheelAdView)view.findViewById(R.id.ad_article_end);

    // One slot accepts three sizes: the slot id joins the three size names with '|', and setSize
    // is called once per matching size (300x250, 320x50, 300x50).
    adView.setFreewheelAd(new AdRequestBuilder(getActivity())
            .setCustomSiteSectionId("320x50_bot")
            .setSlotId("320x50_bot|300x250_bot|300x50_bot")
            .setSize(300, 250)
            .setSize(320, 50)
            .setSize(300, 50)
            .setSiteSectionId("a.fantasy_androidphone_futbol_article")
            .getAdLoader());

    // ScrollAdTrigger receives both the scroll view and the ad view and is notified on every
    // scroll change of the article.
    scrollView.setOnScrollChangeListener(new ScrollAdTrigger(this, scrollView, adView));
  }

  /**
   * Single place where related rows get their click handler, wrapping each teaser in a
   * TeaserClickListener bound to this fragment.
   */
  private View.OnClickListener relatedClickListener(final TeaserItem relatedItem) {
    return new TeaserClickListener(this, relatedItem);
  }

  @Override
  public void onDetailLoaded(DetailedItem item) {
    // The item is cast to DetailedArticleItem, so this override only accepts article details; any
    // other DetailedItem subclass throws ClassCastException at the cast.
    rootView.findViewById(R.id.article_main_scrollview).setVisibility(View.VISIBLE);
    rootView.findViewById(R.id.article_progressbar).setVisibility(View.GONE);
    DetailedArticleItem article = (DetailedArticleItem) item;
    titleView.setText(article.getShortTitle());
    sourceView.setText(article.getSource());
    dateView.setText(formatDate(article.getPublishDate()));
    View lead = buildPartView(article.getLead());
    if(lead != null) {
      leadContainer.addView(lead);
    }
    // Body parts are added in list order, and nulls from buildPartView are skipped; getBody itself
    // must not be null for this loop.
    for (ArticlePart part : article.getBody()) {
      View partView = buildPartView(part);
      if(partView != null) {
        bodyContainer.addView(partView);
      }
    }

    // The related section is built only when the list is non-null and non-empty. The heading
    // appears only when the item also has a primary tag: it is the more_from_xyz string, a space,
    // then the tag text.
    if (article.getRelatedContent() != null && article.getRelatedContent().size() > 0) {
      // Add title if tag available
      if (item.getPrimaryTag() != null) {
        relatedTitleView.setText(getResources().getText(R.string.more_from_xyz) + " " + item.getPrimaryTag());
        relatedTitleView.setVisibility(View.VISIBLE);
      }

      for (TeaserItem relatedItem : article.getRelatedContent()) {
        relatedContainer.addView(buildRelatedView(relatedItem));
      }
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_article, container, false);
    titleView = (TextView)rootView.findViewById(R.id.article_title);
    sourceView = (TextView)rootView.findViewById(R.id.article_source);
    dateView = (TextView)rootView.findViewById(R.id.article_date);
    relatedTitleView = (TextView)rootView.findViewById(R.id.related_title);
    leadContainer = (ViewGroup)rootView.findViewById(R.id.article_lead_content);
    bodyContainer = (ViewGroup)rootView.findViewById(R.id.article_body_content);
    relatedContainer = (ViewGroup)rootView.findViewById(R.id.article_related_items);
    setupAds(rootView);
    return rootView;
  }

}
