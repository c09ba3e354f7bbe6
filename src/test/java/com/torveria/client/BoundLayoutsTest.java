/*
 * The single test walks LAYOUTS in order. For each name it finds the R.layout id by reflection,
 * inflates the layout, and binds the root. It then checks the binding's class name against one
 * derived from the layout name. Finally it reflects over the binding's class chain to confirm no
 * final view or nested-binding field is null. Each assertion message starts with the layout name,
 * and the first failure ends the run.
 */
package com.torveria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Each of the 33 data-bound layouts, inflated as a plain view, is bound through DataBindingUtil
 * (which reaches com.torveria.client.DataBinderMapperImpl by the root tag) and must give its
 * generated-style Impl with every view and included binding in place. A root tag, binding_N tag,
 * id, view class or include that does not meet its Impl fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

    /**
     * Each name must match an R.layout field exactly, since a misspelled name fails in getField
     * with NoSuchFieldException rather than an assertion.
     */
    private static final String[] LAYOUTS = {
        "activity_add_topic", "activity_detail", "activity_detail_async", "activity_review", "auto_banner",
        "basic_app_card", "bbs_fragment", "bottom_sheet_layout", "chip", "chip_feature", "detail_app_header",
        "detail_app_info", "detail_feature_card", "detail_hor_image_list_card", "detail_provider_other_card",
        "detail_rating_card", "detail_recommend_card", "detail_review_card", "detail_review_layout",
        "detail_tags_card", "detail_text_info", "download_layout", "layout_hot_group", "layout_mine_group",
        "layout_simple", "loading_item", "reply_layout", "review_fragment", "review_item", "rounded_app_item",
        "simple_chip", "simple_image_layout", "topic_item"};

    @Test
    public void everyBoundLayoutGivesItsImplWithAllViews() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes referenced by the layouts
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The parent supplies layout params for each root. attachToRoot is false, so roots stay
        // detached and each layout is bound on its own.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        for (String name : LAYOUTS) {
            // The layout id is a static field, so getInt takes null as its receiver.
            int id = R.layout.class.getField(name).getInt(null);
            View root = inflater.inflate(id, parent, false);
            ViewDataBinding binding = DataBindingUtil.bind(root);
            assertNotNull(name, binding);
            StringBuilder impl = new StringBuilder();
            // Capitalises each underscore-separated part, so detail_app_header gives
            // DetailAppHeader and the expected name DetailAppHeaderBindingImpl.
            for (String part : name.split("_")) {
                impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, impl + "BindingImpl", binding.getClass().getSimpleName());
            // Walks from the Impl up through its superclasses, stopping before ViewDataBinding,
            // whose own fields are not checked.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    boolean view = View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType());
                    // Only final instance fields of a view or binding type are checked, as these
                    // hold the bound views and includes, and setAccessible opens the private ones.
                    if (view && Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        assertNotNull(name + "." + f.getName(), f.get(binding));
                    }
                }
            }
        }
    }
}
