/*
 * Binds the item_main_adapter layout: a LinearLayout root holding a CardView, an ImageView and a
 * MarqueeTextView found by ID. inflate builds the view tree and hands it to bind, which can also
 * be called on an existing row. bind fetches card_view, image and text in that order and throws
 * NullPointerException naming the first one not found, so a returned binding has all three fields
 * set.
 */
package com.dorrivan.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.setting.R;
import com.dorrivan.setting.view.MarqueeTextView;

public final class ItemMainAdapterBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final MarqueeTextView text;

    private ItemMainAdapterBinding(
            @NonNull LinearLayout rootView,
            @NonNull CardView cardView,
            @NonNull ImageView image,
            @NonNull MarqueeTextView text
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMainAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row without parent layout params; the caller adds getRoot() to a
        // container.
        return ItemMainAdapterBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false sizes the root for that parent, and the addView
        // below attaches it; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_main_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMainAdapterBinding.bind(root);
    }

    @NonNull
    public static ItemMainAdapterBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup exits here with id holding the ID it searched for, ready for the error
        // message.
        missingId:
        {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            // The view with ID text must be a MarqueeTextView; a plain TextView with that ID makes
            // this assignment throw ClassCastException.
            MarqueeTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast requires a LinearLayout root
            // even though the first child is a CardView.
            return new ItemMainAdapterBinding((LinearLayout) rootView, cardView, image, text);
        }
        // For example, if card_view exists but image does not, id equals R.id.image here and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
