/*
 * Lets the user pick profile labels from three groups (boy appearance, girl appearance,
 * professional) and save them. onInitValue asks the presenter for the groups, and the presenter
 * hands them back through setLabelGroups. setLabelGroups stores them and requests the user's
 * current labels, which come back through setSelectedLabels; that method marks matches, picks the
 * visible appearance group and draws every chip. Selection lives in each OpenGroup's isDelete
 * flag, and the click handlers keep it in step with selectedLabels, the strip of chips in
 * flHasBeSelected, and selectedCount. Saving joins selectedLabels into one string for
 * updateUserLabel, and submitLabels posts the result on EventBus and leaves the page.
 */
package com.talretro.app.fragment.center;

import com.talretro.app.fragment.PageTracker;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.LabelsUpdatedEvent;
import com.talretro.app.presenter.SelectLabelPresenter;
import com.talretro.app.widget.FlowLayout;
import com.work.api.open.model.client.live.OpenGroup;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectLabelFragment extends BaseFragment<SelectLabelPresenter> {
    @BindView(R.id.tv_has_be_selected)
    TextView tvHasBeSelected;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rb_boy)
    RadioButton rbBoy;
    @BindView(R.id.rb_girl)
    RadioButton rbGirl;
    @BindView(R.id.id_appearance_boy_flowlayout)
    FlowLayout boyFlowLayout;
    @BindView(R.id.fl_has_be_selected)
    FlowLayout flHasBeSelected;
    @BindView(R.id.id_appearance_girl_flowlayout)
    FlowLayout girlFlowLayout;
    @BindView(R.id.id_professional_flowlayout)
    FlowLayout proFlowLayout;
    /**
     * Count shown in tvHasBeSelected; it is raised and lowered alongside the isDelete flags, never
     * recomputed from selectedLabels.
     */
    private int selectedCount = 0;
    /**
     * Filled from keys 0, 1 and 2 of the presenter's map; renderLabels compares list references
     * against these fields to tell which group a click came from.
     */
    private List<OpenGroup> boyLabels;
    private List<OpenGroup> girlLabels;
    private List<OpenGroup> professionalLabels;
    /**
     * Stays null until setSelectedLabels runs, so saving does nothing before the user's labels
     * have loaded; it is the presenter's list, changed in place by the click handlers.
     */
    private List<OpenGroup> selectedLabels;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_select_label;
    }

    /**
     * The title bar is set up again whenever the page is shown, not only at init, so it stays right
     * after returning from another page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        PageTracker.showTitleBar();
        PageTracker.setTitleText("我的标签");
        PageTracker.setRightText("保存");
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        PageTracker.showTitleBar();
        PageTracker.setTitleText("我的标签");
        PageTracker.setRightText("保存");
        presenter.getLabelGroup();
        // The user's labels are asked for once the groups are in (setLabelGroups): setSelectedLabels
        // marks them inside the groups.
    }

    /**
     * Appends each name followed by ";", so labels "A" and "B" give "A;B;"; an empty selection
     * sends an empty string.
     */
    @Override
    public void onRightClickListener(View v) {
        if (selectedLabels == null) {
            return;
        }
        String resultLabel = "";
        if (!selectedLabels.isEmpty()) {
            for (OpenGroup label : selectedLabels) {
                resultLabel += label.getLabelName() + ";";
            }
        }
        presenter.updateUserLabel(getToken3(), resultLabel);
    }

    /**
     * Only one appearance layout is left visible and both radio buttons are set explicitly; the
     * professional group is not touched.
     */
    @OnClick({R.id.rl_boy, R.id.rl_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_boy:
                rbBoy.setChecked(true);
                rbGirl.setChecked(false);
                boyFlowLayout.setVisibility(View.VISIBLE);
                girlFlowLayout.setVisibility(View.GONE);
                break;
            case R.id.rl_girl:
                rbGirl.setChecked(true);
                rbBoy.setChecked(false);
                boyFlowLayout.setVisibility(View.GONE);
                girlFlowLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Keys other than 0, 1 and 2 are ignored, and a missing key leaves that list as it was. The
     * user's labels are requested only after the groups are stored, because setSelectedLabels
     * loops over all three lists.
     */
    public void setLabelGroups(HashMap<Integer, List<OpenGroup>> result) {
        for (Integer key : result.keySet()) {
            if (key == 0) {
                boyLabels = result.get(key);
            }
            if (key == 1) {
                girlLabels = result.get(key);
            }
            if (key == 2) {
                professionalLabels = result.get(key);
            }
        }
        presenter.getUserLabelGroup(getToken3());
    }

    /**
     * For each user label, looks for same-named entries in the group given by its labelType (0
     * boy, 1 girl, 2 professional), sets isDelete and adds one to selectedCount per match. A boy
     * or girl match also checks that radio button, so when both kinds occur the later label in the
     * list decides which one ends up checked.
     */
    public void setSelectedLabels(List<OpenGroup> labels) {
        this.selectedLabels = labels;
        if (!labels.isEmpty()) {
            for (OpenGroup selectedLabel : labels) {
                if (selectedLabel.getLabelType() == 0) {
                    for (OpenGroup boyLabel : boyLabels) {
                        if (boyLabel.getLabelName().equals(selectedLabel.getLabelName())) {
                            boyLabel.setIsDelete(true);
                            selectedCount += 1;
                            rbBoy.setChecked(true);
                            rbGirl.setChecked(false);
                        }
                    }
                }
                if (selectedLabel.getLabelType() == 1) {
                    for (OpenGroup girlLabel : girlLabels) {
                        if (girlLabel.getLabelName().equals(selectedLabel.getLabelName())) {
                            girlLabel.setIsDelete(true);
                            selectedCount += 1;
                            rbGirl.setChecked(true);
                            rbBoy.setChecked(false);
                        }
                    }
                }
                if (selectedLabel.getLabelType() == 2) {
                    for (OpenGroup professionalLabel : professionalLabels) {
                        if (professionalLabel.getLabelName().equals(selectedLabel.getLabelName())) {
                            professionalLabel.setIsDelete(true);
                            selectedCount += 1;
                        }
                    }
                }
            }

        }
        // If neither radio button is checked, the visibility of both appearance layouts is left
        // unchanged here.
        if (rbBoy.isChecked()) {
            boyFlowLayout.setVisibility(View.VISIBLE);
            girlFlowLayout.setVisibility(View.GONE);
        }
        if (rbGirl.isChecked()) {
            boyFlowLayout.setVisibility(View.GONE);
            girlFlowLayout.setVisibility(View.VISIBLE);
        }
        // With three matches this shows "(3)".
        tvHasBeSelected.setText("(" + selectedCount + ")");
        // The strip is drawn in the same order as selectedLabels, so chip i in flHasBeSelected
        // matches entry i of the list; the removal code in the click handlers relies on that.
        if (!labels.isEmpty()) {
            renderSelectedTags(labels, flHasBeSelected);
        }
        renderLabels(boyLabels, boyFlowLayout);
        renderLabels(girlLabels, girlFlowLayout);
        renderLabels(professionalLabels, proFlowLayout);
    }

    /**
     * Inflates one chip per label and adds its inner TextView to flowLayout, styled as selected
     * when isDelete is set. A click toggles that label and updates the list, the strip and the
     * count together.
     */
    private void renderLabels(final List<OpenGroup> labels, FlowLayout flowLayout) {
        for (final OpenGroup label : labels) {
            View labelView = LayoutInflater.from(getContext()).inflate(R.layout.search_label_tv, flowLayout, false);
            final TextView labelTv = (TextView) labelView.findViewById(R.id.tv_hobby);
            labelTv.setText(label.getLabelName());
            if (label.isIsDelete()) {
                markSelected(labelTv);
            }
            labelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Boy and girl appearance labels exclude each other: picking one side clears the other
                    if (labels == boyLabels) {
                        // This runs on any click in the boy group, whether it selects or
                        // unselects. The girl layout is emptied, each selected girl label is
                        // unselected and its strip chip and list entry are removed, and then the
                        // girl group is redrawn from the cleared flags.
                        girlFlowLayout.removeAllViews();
                        for (OpenGroup openGroup : girlLabels) {
                            if (openGroup.isIsDelete()) {
                                selectedCount -= 1;
                                // The index i is used both for selectedLabels and for the strip's
                                // child view, since both were appended together.
                                for (int i = 0; i < selectedLabels.size(); i++) {
                                    if (openGroup.getLabelName().equals(selectedLabels.get(i).getLabelName())) {
                                        flHasBeSelected.removeView(flHasBeSelected.getChildAt(i));
                                        selectedLabels.remove(i);
                                    }
                                }
                                openGroup.setIsDelete(false);
                            }
                        }
                        renderLabels(girlLabels, girlFlowLayout);
                    }
                    // Mirror of the boy case: any click in the girl group clears all selected boy
                    // labels and redraws that group.
                    if (labels == girlLabels) {
                        boyFlowLayout.removeAllViews();
                        for (OpenGroup openGroup : boyLabels) {
                            if (openGroup.isIsDelete()) {
                                selectedCount -= 1;
                                for (int i = 0; i < selectedLabels.size(); i++) {
                                    if (openGroup.getLabelName().equals(selectedLabels.get(i).getLabelName())) {
                                        flHasBeSelected.removeView(flHasBeSelected.getChildAt(i));
                                        selectedLabels.remove(i);
                                    }
                                }
                                openGroup.setIsDelete(false);
                            }
                        }
                        renderLabels(boyLabels, boyFlowLayout);
                    }
                    // isIsDelete marks a label as currently selected
                    if (label.isIsDelete()) {
                        selectedCount -= 1;
                        label.setIsDelete(false);
                        for (int i = 0; i < selectedLabels.size(); i++) {
                            if (label.getLabelName().equals(selectedLabels.get(i).getLabelName())) {
                                flHasBeSelected.removeView(flHasBeSelected.getChildAt(i));
                                selectedLabels.remove(i);
                            }
                        }
                        markUnselected(labelTv);
                    } else if (label.isIsDelete() == false) {
                        selectedCount += 1;
                        label.setIsDelete(true);
                        selectedLabels.add(label);
                        addSelectedTag(label);
                        markSelected(labelTv);
                    }
                    tvHasBeSelected.setText("(" + selectedCount + ")");
                }
            });
            flowLayout.addView(labelTv);
        }
    }

    /**
     * Strip chips get no click listener, so the strip only changes through the chips in the three
     * groups.
     */
    private void renderSelectedTags(List<OpenGroup> labels, FlowLayout flowLayout) {
        for (OpenGroup label : labels) {
            View labelView = LayoutInflater.from(getContext()).inflate(R.layout.search_label_tv, flowLayout, false);
            TextView labelTv = (TextView) labelView.findViewById(R.id.tv_hobby);
            labelTv.setText(label.getLabelName());
            flowLayout.addView(labelTv);
        }
    }

    /**
     * Appends at the end, right after the same label was added to selectedLabels, keeping the two
     * in the same order.
     */
    private void addSelectedTag(OpenGroup label) {
        View labelView = LayoutInflater.from(getContext()).inflate(R.layout.search_label_tv, flHasBeSelected, false);
        TextView labelTv = (TextView) labelView.findViewById(R.id.tv_hobby);
        labelTv.setText(label.getLabelName());
        flHasBeSelected.addView(labelTv);
    }

    /**
     * Selected chips are white text on the red background; markUnselected restores the content
     * text color and the white bordered background.
     */
    private void markSelected(TextView labelTv) {
        labelTv.setTextColor(getResources().getColor(R.color.white));
        labelTv.setBackgroundResource(R.drawable.shape_rectangle_red);
    }

    private void markUnselected(TextView labelTv) {
        labelTv.setTextColor(getResources().getColor(R.color.text_content));
        labelTv.setBackgroundResource(R.drawable.shape_rectangle_white_border);
    }

    /**
     * Posts the label list itself and then a LabelsUpdatedEvent, in that order, then returns to
     * the previous page.
     */
    public void submitLabels(List<OpenGroup> selectedLabels) {
        EventBus.getDefault().post(selectedLabels);
        EventBus.getDefault().post(new LabelsUpdatedEvent());
        PageTracker.onBackPressed();
    }
}
