/*
 * Binds ShareActivity's layout with Butterknife. The constructor looks up four views into the
 * activity's fields and attaches click listeners to eight more, each forwarding to onViewClicked,
 * which switches on the view id. The clickable views are kept in fields so that unbind can detach
 * their listeners. unbind reverses the binding and may run only once.
 */
package com.ralmerex.photorecovery.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.ui.customview.scaleimageview.ZoomLayout;

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private ShareActivity target;

    /**
     * Held only so that unbind can remove this view's listener; the same holds for the other seven
     * view fields.
     */
    private View backView;

    private View homeView;

    private View facebookView;

    private View instagramView;

    private View whatsappView;

    private View messengerView;

    private View emailView;

    private View moreAppView;

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException when the id is missing from the
        // layout or the view has another type. The quoted text names the field in that error
        // message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.layoutBannerAds = Utils.findRequiredViewAsType(source, R.id.layoutBannerAds, "field 'layoutBannerAds'", LinearLayout.class);
        target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
        target.zoomLayout = Utils.findRequiredViewAsType(source, R.id.layoutZoom, "field 'zoomLayout'", ZoomLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBackShare, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Every click view below repeats this pattern. onViewClicked tells them apart by id, so
        // the ids here must match its case labels.
        view = Utils.findRequiredView(source, R.id.ivHomeShare, "method 'onViewClicked'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShareFacebook, "method 'onViewClicked'");
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShareInstagram, "method 'onViewClicked'");
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShareWhatsapp, "method 'onViewClicked'");
        whatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShareMessenger, "method 'onViewClicked'");
        messengerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShareEmail, "method 'onViewClicked'");
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llShareMoreapp, "method 'onViewClicked'");
        moreAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind throws an IllegalStateException instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the cleanup makes the check above fail on any later call.
        this.target = null;

        // Clearing these fields drops the activity's references to the bound views.
        target.imageView = null;
        target.layoutBannerAds = null;
        target.tvPath = null;
        target.zoomLayout = null;

        // Removing each listener also drops the listener's captured reference to the activity, and
        // nulling the field lets the view go.
        backView.setOnClickListener(null);
        backView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
        whatsappView.setOnClickListener(null);
        whatsappView = null;
        messengerView.setOnClickListener(null);
        messengerView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        moreAppView.setOnClickListener(null);
        moreAppView = null;
    }
}
