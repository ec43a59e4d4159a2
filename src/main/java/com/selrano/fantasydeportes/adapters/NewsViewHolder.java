/*
 * Holds the views of one article row: image, title, date, and the video and slideshow badges that
 * the adapter shows or hides by teaser type.
 */
package com.selrano.fantasydeportes.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;

public class NewsViewHolder extends BaseNewsViewHolder {

    public ImageView image;
    public TextView title;
    public TextView date;
    public ImageView videoIcon;
    public ImageView slideshowIcon;

    /**
     * Viewholder for the news feed.
     */
    public NewsViewHolder(View itemView) {
        super(itemView);

        // The views are looked up once, when the holder is created, and then reused each time the
        // row is recycled.
        image = (ImageView) itemView.findViewById(R.id.news_image);
        title = (TextView) itemView.findViewById(R.id.news_title);
        date = (TextView) itemView.findViewById(R.id.news_date);
        videoIcon = (ImageView) itemView.findViewById(R.id.news_video_icon);
        slideshowIcon = (ImageView) itemView.findViewById(R.id.news_slideshow_icon);
    }
}
