/*
 * Holds the views of a screen rooted in a ScrollView: a submit button, three check boxes, a text
 * input, an image, two panels, two progress bars, four RecyclerViews, an overlay layout, two
 * SearchViews and a status label. The constructor takes the full set of the layout's views and
 * keeps a subset in generically named fields, so its parameter names are the guide to which layout
 * view each field holds.
 */
package app.bindings;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class MainScreenBinding {
    public final ScrollView scrollView;

    public final Button submitButton;

    /**
     * Set from the waitVideo check box; checkBoxTwo comes from showTeaserCheckBox and
     * checkBoxThree from setWatermarkCheckBox.
     */
    public final CheckBox checkBoxOne;

    public final CheckBox checkBoxTwo;

    public final CheckBox checkBoxThree;

    public final EditText inputText;

    /**
     * Set from dataIcon, not from adImage, adPlayView or errorImage.
     */
    public final ImageView imageView;

    /**
     * panelOne is loadLayout and panelTwo is lifestyleLayout.
     */
    public final LinearLayout panelOne;

    public final LinearLayout panelTwo;

    /**
     * Set from progressYt; secondLoadingBar is set from progressMeet.
     */
    public final ProgressBar loadingBar;

    public final ProgressBar secondLoadingBar;

    /**
     * firstList through fourthList come from daughterLayout1, daughterLayout2, onepercentlocker
     * and listmeetapp, in that order.
     */
    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public final RecyclerView fourthList;

    /**
     * Set from editLayout.
     */
    public final RelativeLayout overlayLayout;

    /**
     * firstSearch is searchRecent and secondSearch is searchTop.
     */
    public final SearchView firstSearch;

    public final SearchView secondSearch;

    public final TextView statusText;

    public MainScreenBinding(ScrollView rootView, Button submitButton, ImageView adImage, CardView adCard, RelativeLayout dataRl, RelativeLayout progressLayout, CheckBox waitVideo, CheckBox showTeaserCheckBox, CheckBox setWatermarkCheckBox, LinearLayout checkboxesLayout, EditText editTextForm, ImageView adPlayView, ImageView adZoomView, ImageView errorImage, ImageView dataIcon, LinearLayout loadLayout, LinearLayout lifestyleLayout, LinearLayout ytStartLayout, LinearLayout ytEndLayout, LinearLayout meetAppLayout, ProgressBar loadBar, ProgressBar progressYt, ProgressBar progressMeet, LinearLayout ytSubLayout, RecyclerView daughterLayout1, RecyclerView daughterLayout2, RecyclerView onepercentlocker, RecyclerView listmeetapp, RelativeLayout editLayout, SearchView searchRecent, SearchView searchTop, TextView errorTv, TextView timeTv, TextView statusText, LinearLayout loadLayout2) {
        this.scrollView = rootView;
        this.submitButton = submitButton;
        this.checkBoxOne = waitVideo;
        this.checkBoxTwo = showTeaserCheckBox;
        this.checkBoxThree = setWatermarkCheckBox;
        this.inputText = editTextForm;
        this.imageView = dataIcon;
        this.panelOne = loadLayout;
        this.panelTwo = lifestyleLayout;
        this.loadingBar = progressYt;
        this.secondLoadingBar = progressMeet;
        this.firstList = daughterLayout1;
        this.secondList = daughterLayout2;
        this.thirdList = onepercentlocker;
        this.fourthList = listmeetapp;
        this.overlayLayout = editLayout;
        this.firstSearch = searchRecent;
        this.secondSearch = searchTop;
        this.statusText = statusText;
    }
}
