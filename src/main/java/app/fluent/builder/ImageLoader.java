/*
 * Loads an image into an ImageView through a fluent request. A LoadRequest holds the URL,
 * placeholder, priority, cache, listener and numeric transform settings, and start() turns them
 * into a TypedRequestBuilder from FluentEntry and fires it. The static helpers map those numeric
 * settings to Glide transformations, and toTransform and createBlur read the request back through
 * LoadRequest's static getters. Bitmap transformations collect in the request's own map and queue,
 * in the order they are added and with each class at most once, and are then applied together as
 * one MultiTransformation. into() must be called before start(), because start() reads the view's
 * context.
 */
package app.fluent.builder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import app.bitmap.transform.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import app.fluent.builder.transition.Transition;

public class ImageLoader 
{
    /**
     * Result callback for a load: onSuccess gets the loaded resource and onFailure gets no
     * details; start() adapts it to a Glide listener through TransitionWrapper.
     */
    public interface Callback2<T> 
    {
        void onSuccess(T resource);
        void onFailure();
    }

    /**
     * Gives the same result as createBlur; start() calls it when transformType is 1.
     */
    public static BlurTransformation blur(LoadRequest request) 
    {
        return createBlur(request);
    }

    /**
     * Maps the request's numeric corner setting to a rounded-corner transformation.
     */
    public static RoundedCornersTransformation toTransform(LoadRequest request) 
    {
        RoundedCornersTransformation.CornerType mode = RoundedCornersTransformation.CornerType.ALL;
        // scaleType 1 to 8 each pick one corner or one side; 0 or any other value keeps ALL.
        // Example: scaleType 3 with width 16 gives BOTTOM_LEFT corners with radius 16 and margin
        // 0.
        if (LoadRequest.getScaleType(request) != 0) {
            if (LoadRequest.getScaleType(request) == 1) {
                mode = RoundedCornersTransformation.CornerType.TOP_LEFT;
            } else if (LoadRequest.getScaleType(request) == 2) {
                mode = RoundedCornersTransformation.CornerType.TOP_RIGHT;
            } else if (LoadRequest.getScaleType(request) == 3) {
                mode = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
            } else if (LoadRequest.getScaleType(request) == 4) {
                mode = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
            } else if (LoadRequest.getScaleType(request) == 5) {
                mode = RoundedCornersTransformation.CornerType.TOP;
            } else if (LoadRequest.getScaleType(request) == 6) {
                mode = RoundedCornersTransformation.CornerType.BOTTOM;
            } else if (LoadRequest.getScaleType(request) == 7) {
                mode = RoundedCornersTransformation.CornerType.LEFT;
            } else if (LoadRequest.getScaleType(request) == 8) {
                mode = RoundedCornersTransformation.CornerType.RIGHT;
            }
        }
        // The request's width is used as the corner radius, and the margin is always 0.
        return new RoundedCornersTransformation(LoadRequest.getWidth(request), 0, mode);
    }

    /**
     * Same as toTransform; start() uses it when transformChoice is 1.
     */
    public static RoundedCornersTransformation transform(LoadRequest request) 
    {
        return toTransform(request);
    }

    /**
     * Loads url with every default: cross-fade on, cache setting 2 (DATA), FitCenter, and no
     * placeholder, priority or listener.
     */
    public static void load(ImageView view, String url) 
    {
        final LoadRequest request = new LoadRequest(url);
        request.into(view);
        request.start();
    }

    public static BlurTransformation createBlur(LoadRequest request) 
    {
        // Without a size the blur uses BlurTransformation's defaults; with a size, height is
        // passed first and width second.
        return LoadRequest.getSize(request) == null ? new BlurTransformation() :
            new BlurTransformation(LoadRequest.getSize(request).height,
                LoadRequest.getSize(request).width);
    }

    /**
     * Callers set its settings as public fields, and the constructor supplies the defaults that
     * start() reads.
     */
    public static final class LoadRequest
    {
        public String url;
        public Drawable placeholder;
        /**
         * -1 sets no priority, because start() maps only the values 0 to 3.
         */
        public int priority = -1;
        public Callback2 listener;
        public ImageView view;
        public boolean crossFade;
        /**
         * -1 means there is no resource placeholder.
         */
        @DrawableRes public int placeholderId;
        public ImageLoader.Size2 size;
        public int cacheStrategy;
        public int transformChoice;
        public int transformType;
        public int transitionType;
        public int width;
        public int scaleType;
        /**
         * Keyed by the transformation's class name so each class is queued only once; the queue
         * keeps the insertion order that MultiTransformation applies.
         */
        public Map<String,Transformation<Bitmap>> transformations;
        public Queue<Transformation<Bitmap>> queue;

        public LoadRequest(String url) 
        {
            this.url = url;
            crossFade = true;
            placeholderId = -1;
            transitionType = 0;
            transformChoice = -1;
            transformType = 0;
            scaleType = 0;
            // 2 selects DiskCacheStrategy.DATA in start().
            cacheStrategy = 2;
            transformations = new HashMap<>();
            queue = new LinkedList<>();
        }

        public static int getScaleType(LoadRequest request) 
        {
            return request.scaleType;
        }

        public static int getWidth(LoadRequest request) 
        {
            return request.width;
        }

        public static Size2 getSize(LoadRequest request) 
        {
            return request.size;
        }

        public LoadRequest into(ImageView view) 
        {
            this.view = view;
            return this;
        }

        public LoadRequest setListener(Callback2 listener) 
        {
            this.listener = listener;
            return this;
        }

        /**
         * Queues a transformation once per transformation class.
         */
        public LoadRequest addTransformation(Transformation<Bitmap> transformation) 
        {
            // The dedup goes by class name, so a later transformation of the same class with
            // different settings is ignored, for example a second RoundedCornersTransformation
            // with another radius.
            String name = transformation.getClass().getName();
            if (transformations.containsKey(name))
                return this;
            else {
                transformations.put(name, transformation);
                queue.offer(transformation);
                return this;
            }
        }

        @SuppressLint({"CheckResult"})
        public void start() 
        {
            final Context context = view.getContext();
            // A destroyed Activity gets no load at all: the request is dropped and no callback
            // fires.
            if (context instanceof Activity && ((Activity)context).isDestroyed()) {
                return;
            }

            TypedRequestBuilder<Drawable> request = null;

            // Exceptions here are swallowed. If with() or load() throws, request stays null and
            // start() returns; if only a placeholder call throws, request is already set and the
            // load goes on.
            try {
                request = 
                    FluentEntry.with(context).load(url);
                if (placeholder != null)
                    request.placeholder(placeholder);
                if (placeholderId != -1)
                    request.placeholder(placeholderId);
            } catch (Exception e) {
            }

            if (request == null)
                return;

            if (listener != null)
                request = request.listener(new TransitionWrapper<>(listener));

            if (crossFade) {
                // Transition.with returns the builder to keep using, so request is reassigned.
                request = Transition.with(request,
                    Transition.Type.CROSS_FADE, view);
            }

            // Any other value, including the default -1, sets no priority.
            if (priority == 0)
                request.priority(Priority.IMMEDIATE);
            else if (priority == 1)
                request.priority(Priority.HIGH);
            else if (priority == 3)
                request.priority(Priority.LOW);
            else if (priority == 2)
                request.priority(Priority.NORMAL);

            // 3 gives ALL, 2 (the default) gives DATA and 4 gives RESOURCE; any other value, such
            // as 0 or 1, gives NONE.
            request.diskCacheStrategy((cacheStrategy == 3 ? DiskCacheStrategy.ALL :
            (cacheStrategy == 2 ? DiskCacheStrategy.DATA :
            (cacheStrategy == 4 ? DiskCacheStrategy.RESOURCE : DiskCacheStrategy.NONE))));


            // Fit or crop is queued first, so the corner, circle and blur steps work on the bitmap
            // that has already been scaled.
            addTransformation(transitionType == 0 ? new FitCenter() :
                    new CenterCrop());

            // 1 rounds corners according to scaleType and width, and 2 crops to a circle; only one
            // of the two is added here.
            if (transformChoice == 1) {
                Transformation<Bitmap> transformation = ImageLoader.transform(this);
                addTransformation(transformation);
            }else if (transformChoice == 2) {
                Transformation<Bitmap> transformation = new CircleCrop();
                addTransformation(transformation);
            }

            // Blur is queued after any shape step, so it runs last.
            if (transformType == 1) {
                Transformation<Bitmap> transformation = ImageLoader.blur(this);
                addTransformation(transformation);
            }

            // The queue is not cleared here, so a second start() reuses the transformations
            // already queued, and addTransformation keeps them from being added twice.
            request.transform(new MultiTransformation(queue));
            request.into(view);
        }
    }

    /**
     * createBlur is the only shown reader of width and height.
     */
    public static class Size2 
    {
        public int width;
        public int height;
    }

}
