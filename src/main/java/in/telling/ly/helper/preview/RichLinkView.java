/*
 * Shows a link preview card: the constructor inflates the layout and caches its image, title,
 * description and URL views, setLinkFromMeta stores a MetaData with its URL and calls render, and
 * render fills each view from that metadata, hiding any view whose value is empty. render also
 * sets the card's tap listener, which passes this view to the static openLink, and openLink reads
 * linkUrl at tap time.
 */
package in.telling.ly.helper.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.ResponseListener;
import io.github.ponnamkarthik.richlinkpreview.RichPreview;

import in.telling.ly.R;

public class RichLinkView extends RelativeLayout {

    public LinearLayout card;
    public MetaData linkMeta;

    public TextView titleView, descView, urlView;
    public ImageView imageView;

    public boolean openOnTap=true;
    public String linkUrl;

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The layout is inflated into this view first, so each findViewById below searches it; run
     * before inflate, these lookups would return null.
     */
    public RichLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.telling_web_link_layout, this);
        card = (LinearLayout) findViewById(R.id.rich_link_card);
        imageView = (ImageView) findViewById(R.id.rich_link_image);
        titleView = (TextView) findViewById(R.id.rich_link_title);
        descView = (TextView) findViewById(R.id.rich_link_desp);
        urlView = (TextView) findViewById(R.id.rich_link_url);
    }
    /**
     * linkMeta must be non-null: its URL becomes linkUrl, so a tap opens the same URL the card
     * shows.
     */
    public void setLinkFromMeta(MetaData linkMeta) {
        this.linkMeta = linkMeta;
        this.linkUrl = linkMeta.getUrl();
        render();
    }

    public final void render() {
        setVisibility(VISIBLE);
        if (!linkMeta.getImageurl().equals("") && !linkMeta.getImageurl().isEmpty() ) {
            imageView.setVisibility(VISIBLE);
            // An exception while starting the Glide load is caught, so the text fields below still
            // get filled; the image view then stays visible but empty.
            try {
                Glide.with(getContext())
                        .load(linkMeta.getImageurl())
                        .into(imageView);
            } catch (Exception e) {

            }

        } else {
            imageView.setVisibility(GONE);
        }

        if (linkMeta.getTitle().isEmpty() || linkMeta.getTitle().equals("")) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(linkMeta.getTitle());
        }

        if (linkMeta.getUrl().isEmpty() || linkMeta.getUrl().equals("")) {
            urlView.setVisibility(GONE);
        } else {
            urlView.setVisibility(VISIBLE);
            urlView.setText(linkMeta.getUrl());
        }

        if (linkMeta.getDescription().isEmpty() || linkMeta.getDescription().equals("")) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            descView.setText(linkMeta.getDescription());
        }

        // A tap opens linkUrl, which fetchMeta and setLinkFromMeta set, so before either a tap
        // does nothing.
        card.setOnClickListener(v -> {
            if (openOnTap) {
                openLink(RichLinkView.this);
            } else {
                openLink(RichLinkView.this);
            }
        });

    }

    /**
     * Sets linkUrl before starting the RichPreview request for the same url.
     */
    public final void fetchMeta(String url, String key, boolean firebase, LinkCallback callback) {
        this.linkUrl=url;
        RichPreview meta = new RichPreview(new ResponseListener() {
            @Override public void onData(MetaData metaData) { }
            @Override public void onError(Exception e) { }

        });
        meta.getPreview(url);
    }

    /**
     * Returns without action when linkUrl is null or empty; otherwise starts an ACTION_VIEW intent
     * for the parsed URL from the view's context, which throws ActivityNotFoundException if no app
     * handles it.
     */
    public static void openLink(RichLinkView view) {
        if (view.linkUrl != null && !view.linkUrl.isEmpty()) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(view.linkUrl));
            view.getContext().startActivity(i);
        }
    }

    public void setCurrentRowUUID(String currentRowUUID) {
    }

    public interface LinkCallback{
        void onFetched(String value);
    }

}
