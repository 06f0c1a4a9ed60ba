/*
 * Maps layout resources, root-view tags and variable ids to the binding classes and names used by
 * data binding. getDataBinder sends a layout id to the matching binding's static bind method.
 * getLayoutId turns a root tag such as "layout/activity_main_0" into its layout id.
 * convertBrIdToString turns a variable id into its name through InnerBrLookup, whose order matches
 * the values in BR.
 */
package android.databinding;

import android.view.View;

import com.sellelor.bet.R;
import com.sellelor.bet.databinding.ActivityArticleBinding;
import com.sellelor.bet.databinding.ActivityMainBinding;
import com.sellelor.bet.databinding.ActivitySubscriptionBinding;
import com.sellelor.bet.databinding.FragmentArticlesBinding;
import com.sellelor.bet.databinding.FragmentSoccerBinding;
import com.sellelor.bet.databinding.ViewItemArticleBinding;
import com.sellelor.bet.databinding.ViewItemSoccerPredictionBinding;

class DataBinderMapper {
    static final int TARGET_MIN_SDK = 17;

    public DataBinderMapper() {
    }

    /**
     * Any layout id outside these seven cases yields null, so callers must handle a null binding
     * for layouts that have no binding class.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch(layoutId) {
        case R.layout.activity_article:
            return ActivityArticleBinding.bind(view, component);
        case R.layout.activity_main:
            return ActivityMainBinding.bind(view, component);
        case R.layout.activity_subscription:
            return ActivitySubscriptionBinding.bind(view, component);
        case R.layout.fragment_articles:
            return FragmentArticlesBinding.bind(view, component);
        case R.layout.fragment_soccer:
            return FragmentSoccerBinding.bind(view, component);
        case R.layout.view_item_article:
            return ViewItemArticleBinding.bind(view, component);
        case R.layout.view_item_soccer_prediction:
            return ViewItemSoccerPredictionBinding.bind(view, component);
        default:
            return null;
        }
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag gives 0, and so does any tag that matches no case. The hashCode switch narrows
     * the search to one candidate, and equals then rejects a different string that happens to
     * share that hash. Example: "layout/activity_main_0" selects its case, equals confirms it, and
     * R.layout.activity_main is returned.
     */
    int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        } else {
            int layoutId = 0;
            switch(tag.hashCode()) {
            case -1320155068:
                if(tag.equals("layout/fragment_soccer_0")) {
                    layoutId = R.layout.fragment_soccer;
                }
                break;
            case -1063484199:
                if(tag.equals("layout/activity_subscription_0")) {
                    layoutId = R.layout.activity_subscription;
                }
                break;
            case 423753077:
                if(tag.equals("layout/activity_main_0")) {
                    layoutId = R.layout.activity_main;
                }
                break;
            case 1046708080:
                if(tag.equals("layout/view_item_article_0")) {
                    layoutId = R.layout.view_item_article;
                }
                break;
            case 1286685080:
                if(tag.equals("layout/fragment_articles_0")) {
                    layoutId = R.layout.fragment_articles;
                }
                break;
            case 1888611487:
                if(tag.equals("layout/view_item_soccer_prediction_0")) {
                    layoutId = R.layout.view_item_soccer_prediction;
                }
                break;
            // The last case has no break, but it is the final case, so control leaves the switch
            // anyway.
            case 1931697404:
                if(tag.equals("layout/activity_article_0")) {
                    layoutId = R.layout.activity_article;
                }
            }

            return layoutId;
        }
    }

    /**
     * Out-of-range ids, including negatives, give null instead of throwing; for example, id 3
     * gives "handlers" and id 5 gives null.
     */
    String convertBrIdToString(int id) {
        return id >= 0 && id < InnerBrLookup.sKeys.length?InnerBrLookup.sKeys[id]:null;
    }

    private static class InnerBrLookup {
        /**
         * Index i holds the name of the BR constant whose value is i, so this order must stay in
         * step with BR.
         */
        static String[] sKeys = new String[]{"_all", "article", "handler", "handlers", "prediction"};
    }
}
