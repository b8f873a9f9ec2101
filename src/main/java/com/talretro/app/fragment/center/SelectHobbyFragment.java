/*
 * Edits a HobbyInfo. Each Hobby is shown as a tappable tag in a FlowLayout; tapping toggles its
 * checked flag, and selectedCount, shown as "n/3", limits how many can be checked. The hobbies
 * come from the "hobbyInfo" argument, or from a built-in list of sixteen when that is absent. The
 * plus icon opens a dialog that appends a new unchecked hobby to the list and to the tag cloud.
 * The title bar is set up in onInitValue and again whenever the fragment becomes visible after
 * being hidden.
 */
package com.talretro.app.fragment.center;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.ui.dialog.CustomDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.Hobby;
import com.talretro.app.model.HobbyInfo;
import com.talretro.app.widget.FlowLayout;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick up to three hobbies from a tag cloud and add custom ones. On leaving, one of
 * the two HobbyInfo objects is passed to EventBus.getDefault().d.
 */
public class SelectHobbyFragment extends BaseFragment {

    @BindView(R.id.tv_has_be_selected)
    TextView tvHasBeSelected;
    @BindView(R.id.id_flowlayout)
    FlowLayout idFlowlayout;
    /**
     * With an argument, both fields refer to the same HobbyInfo; without one, both hold the same
     * list, so taps on a tag change the Hobby seen through either.
     */
    private HobbyInfo selectedInfo;
    private HobbyInfo originalInfo;
    /**
     * Counted from the checked flags in showHobbies and then kept in step by each tag's click
     * handler.
     */
    private int selectedCount = 0;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_select_hobby;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the title and the save text each time the fragment becomes visible again.
        if (!hidden) {
            pageTracker.reset();
            pageTracker.setTitle("爱好");
            pageTracker.setRightText("保存");
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        pageTracker.reset();
        pageTracker.setTitle("爱好");
        pageTracker.setRightText("保存");
        // getArguments() must be non-null; a missing or null "hobbyInfo" entry selects the default
        // list.
        HobbyInfo info = (HobbyInfo) getArguments().getSerializable("hobbyInfo");
        if (info == null) {
            initDefaultHobbies();
        } else {
            selectedInfo = info;
            originalInfo = info;
            showHobbies(selectedInfo);
        }
        // This listener posts originalInfo, whereas onRightClickListener posts selectedInfo; both
        // then go back.
        pageTracker.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(originalInfo);
                pageTracker.onBackPressed();
            }
        });
    }

    @Override
    public void onRightClickListener(View view) {
        EventBus.getDefault().post(selectedInfo);
        pageTracker.onBackPressed();
    }

    private void showHobbies(HobbyInfo info) {
        List<Hobby> hobbys = info.getList();
        int length = hobbys.size();
        // Example: a list with two checked hobbies shows "(已选择2/3)" before any tap.
        for (int i = 0; i < length; i++) {
            final Hobby hobby = hobbys.get(i);
            if (hobby.isChecked()) {
                selectedCount++;
            }
            addHobbyView(hobby);
        }
        tvHasBeSelected.setText("(已选择" + selectedCount + "/3)");
    }

    private void addHobbyView(Hobby hobby) {
        // The tag is inflated with the flow layout as parent for its layout parameters but not
        // attached; only the TextView found inside is added at the end.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_label_tv, idFlowlayout, false);
        final TextView tvHobby = (TextView) view.findViewById(R.id.tv_hobby);
        // A final reference captured by the click listener, so each tag toggles its own Hobby.
        final Hobby newHobby = hobby;
        tvHobby.setText(hobby.getHobbyName());
        if (hobby.isChecked()) {
            tvHobby.setTextColor(getResources().getColor(R.color.white));
            tvHobby.setBackgroundResource(R.drawable.shape_rectangle_red);
        } else {
            tvHobby.setTextColor(getResources().getColor(R.color.text_content));
            tvHobby.setBackgroundResource(R.drawable.shape_rectangle_white_border);
        }
        tvHobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 3 checked, tapping a checked tag unchecks it and the count drops
                // to 2; tapping an unchecked tag reaches the toast, because 3 is not below 3.
                if (newHobby.isChecked() && selectedCount < 4) {
                    newHobby.setChecked(false);
                    selectedCount--;
                    tvHobby.setTextColor(getResources().getColor(R.color.text_content));
                    tvHobby.setBackgroundResource(R.drawable.shape_rectangle_white_border);
                } else if (!newHobby.isChecked() && selectedCount < 3) {
                    newHobby.setChecked(true);
                    selectedCount++;
                    tvHobby.setTextColor(getResources().getColor(R.color.white));
                    tvHobby.setBackgroundResource(R.drawable.shape_rectangle_red);
                }  else {
                    ToastUtil.showText(getContext(), "您最多只能选择三种爱好");
                }
                // The counter text is rewritten after every tap, including a refused one.
                tvHasBeSelected.setText("(已选择" + selectedCount + "/3)");
            }
        });
        idFlowlayout.addView(tvHobby);
    }

    @OnClick(R.id.iv_add_signature)
    public void onViewClicked() {
        // The dialog is shown before setContentView, and its views are looked up only after the
        // content is set.
        final CustomDialog dialog = new CustomDialog(getContext());
        dialog.show();
        dialog.setContentView(R.layout.dialog_add_signature);
        final EditText etSignature = (EditText) dialog.findViewById(R.id.et_signature);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken exactly as typed; the new hobby starts unchecked, so it does
                // not change selectedCount.
                Hobby hobby = new Hobby(etSignature.getText().toString(), false);
                selectedInfo.getList().add(hobby);
                addHobbyView(hobby);
                dialog.dismiss();
            }
        });
    }

    // 没有传入爱好时使用默认的爱好列表
    private void initDefaultHobbies() {
        // Both infos get the same list instance, so a change to a Hobby shows through either.
        selectedInfo = new HobbyInfo();
        originalInfo = new HobbyInfo();
        List<Hobby> list = new ArrayList<>();
        Hobby electronicMovie = new Hobby("电影", false);
        Hobby delicacy = new Hobby("美食", false);
        Hobby song = new Hobby("唱歌", false);
        Hobby photo = new Hobby("摄影", false);
        Hobby pet = new Hobby("宠物", false);
        Hobby sportBody = new Hobby("健身", false);
        Hobby foreignLanguage = new Hobby("外语", false);
        Hobby twoComic = new Hobby("二次元", false);
        Hobby plant = new Hobby("种花", false);
        Hobby running = new Hobby("跑步", false);
        Hobby makeUp = new Hobby("美妆", false);
        Hobby book = new Hobby("看书", false);
        Hobby fitness = new Hobby("多肉", false);
        Hobby yoga = new Hobby("海淘", false);
        Hobby digital = new Hobby("数码", false);
        Hobby hiTech = new Hobby("高科技", false);
        list.add(electronicMovie);
        list.add(delicacy);
        list.add(song);
        list.add(photo);
        list.add(pet);
        list.add(sportBody);
        list.add(foreignLanguage);
        list.add(twoComic);
        list.add(plant);
        list.add(running);
        list.add(makeUp);
        list.add(book);
        list.add(fitness);
        list.add(yoga);
        list.add(digital);
        list.add(hiTech);
        originalInfo.setList(list);
        selectedInfo.setList(list);
        showHobbies(selectedInfo);
    }
}
