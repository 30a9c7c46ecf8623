// Stand-in for Sceneform's ViewRenderable: an Android view shown in the scene. The builder
// inflates the layout it is given, and the future it returns is already complete.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.CompletableFuture;

public class ViewRenderable {

    private final View view;

    private ViewRenderable(View view) {
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public View getView() {
        return view;
    }

    public static final class Builder {
        private Context context;
        private int layoutResource;

        private Builder() {
        }

        public Builder setView(Context context, int layoutResource) {
            this.context = context;
            this.layoutResource = layoutResource;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            View view = LayoutInflater.from(context).inflate(layoutResource, null);
            return CompletableFuture.completedFuture(new ViewRenderable(view));
        }
    }
}
