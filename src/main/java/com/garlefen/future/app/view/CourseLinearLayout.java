/*
 * Shows one course section: a coach or lecturer heading, a row of school tabs with a sliding
 * underline, the selected school's address, and one row per course with a sign-up button. setType
 * chooses the heading and which school list of infoBean is read, and setDataInfo builds the tabs
 * and selects the first school. Tapping a tab stores its index in selectIndex, rebuilds the course
 * rows and moves the underline. setType must run before setDataInfo, and setCourseDetailActivity
 * before any sign-up tap.
 */
package com.garlefen.future.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.course.CourseDetailActivity;
import com.garlefen.future.app.feature.home.course.CourseDetailInfo;

import java.util.ArrayList;

public class CourseLinearLayout extends LinearLayout implements View.OnClickListener {

    public static final int TYPE_0 = 0;//教练课
    public static final int TYPE_1 = 1;//讲师课

    /**
     * Defaults to coach courses. refreshUI and refreshCoachLayout branch on this value, and
     * setType shows the coach heading for any value other than TYPE_1.
     */
    private int type = TYPE_0;
    private CourseDetailActivity courseDetailActivity;
    /**
     * Left offsets and widths of the three fixed tabs, filled once on the first global layout.
     * Only the first width is read, to size the underline.
     */
    private ArrayList<Integer>                  offsetXList = new ArrayList<>();
    private ArrayList<Integer>                  offWidthList = new ArrayList<>();
    private Handler mHandler = new Handler();

    public CourseLinearLayout(Context context) {
        super(context);
    }

    public CourseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView course_type;
    private TextView school_1;
    private TextView school_2;
    private TextView school_3;
    private LinearLayout school_layout;
    /**
     * Tabs in display order; a tab's position in this list is the school index stored in
     * selectIndex.
     */
    private ArrayList<TextView> schoolList = new ArrayList<>();
    /**
     * -1 means no school is selected. refreshUI sets it to 0 when the school list is non-empty and
     * hides the whole view otherwise.
     */
    private int selectIndex = -1;//选择哪个驾校
    private TextView school_address;
    private LinearLayout    layout_content;
    private View lastLine;
    private View school_line;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation finishes, so the lookups in initView must happen
        // here and not in the constructors.
        initView();
    }

    /**
     * Changes only the heading text. Tabs and rows that were already built are not rebuilt here.
     */
    public void setType(int type){
        this.type = type;
        if(this.type == TYPE_1){
            course_type.setText("线下讲师讲堂");
        }else{
            course_type.setText("线下教练课堂");
        }
    }

    private void initView() {
        course_type = (TextView) findViewById(R.id.course_type);
        school_line = findViewById(R.id.school_line);
        school_1 = (TextView) findViewById(R.id.school_1);
        school_2 = (TextView) findViewById(R.id.school_2);
        school_3 = (TextView) findViewById(R.id.school_3);
        school_address = (TextView) findViewById(R.id.school_address);
        school_layout = (LinearLayout) findViewById(R.id.school_layout);

        // Views report zero sizes until the first layout pass, so the tab geometry is read in a
        // listener that fires after layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                offsetXList.add(school_1.getLeft());
                offsetXList.add(school_2.getLeft());
                offsetXList.add(school_3.getLeft());

                offWidthList.add(school_1.getWidth());
                offWidthList.add(school_2.getWidth());
                offWidthList.add(school_3.getWidth());

                LayoutParams layoutParams = (LayoutParams) school_line.getLayoutParams();
                // The underline starts under the first tab, which matches selectIndex 0 after
                // refreshUI.
                layoutParams.width = offWidthList.get(0);
                school_line.setLayoutParams(layoutParams);

                // Removing the listener keeps each list at exactly three entries; later layout
                // passes would otherwise append more.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        layout_content = (LinearLayout) findViewById(R.id.layout_content);
    }


    @Override
    public void onClick(View v) {
        // Only school tabs are handled. The rows are rebuilt for the new index before the
        // highlight and underline move to the tapped tab.
        if(schoolList.contains(v)){
            selectIndex = schoolList.indexOf(v);
            refreshCoachLayout();
            setSelectSchool(v);
        }

        switch (v.getId()){

        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private void setSelectSchool(View v) {
        for(int i = 0 ; i < schoolList.size() ; i++){
            schoolList.get(i).setTextColor(v == schoolList.get(i) ? getResources().getColor(R.color.coach_time_color) : getResources().getColor(R.color.revert_item_time));
        }

        // getLeft is relative to the tab row. For a tab at left 240 px and 120 px wide, the
        // underline shifts 240 px and becomes 120 px wide.
        school_line.setTranslationX(v.getLeft());

        LayoutParams layoutParams = (LayoutParams) school_line.getLayoutParams();
        layoutParams.width = v.getWidth();
        school_line.setLayoutParams(layoutParams);
    }

    /**
     * Inflates one course row for the selected school and appends it to layout_content. position
     * is the row's index in that school's list and decides whether the divider is hidden.
     */
    private void initContentLayout(int position,String allNumber, String b_type, String d_price, String numbers, String v_price, final String v_title, final String v_id) {
        View view = View.inflate(getContext(), R.layout.course_school_item, null);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView course_type = (TextView) view.findViewById(R.id.course_type);
        TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
        TextView sign_up_tv = (TextView) view.findViewById(R.id.sign_up_tv);

        View course_live_item = view.findViewById(R.id.course_live_item_layout);
        course_live_item.setPadding(0,getResources().getDimensionPixelOffset(R.dimen.default_sapce_10),0,getResources().getDimensionPixelOffset(R.dimen.default_sapce_15));

        time.setText(v_title);
        course_type.setText(String.format("价格:%s元/人",v_price));
        price_tv.setText(String.format("定金%s元/人",d_price));
        // The state is reset first so that only an enrolled course shows as selected.
        sign_up_tv.setSelected(false);
        if ("1".equals(b_type)) {//已报名
            sign_up_tv.setSelected(true);
            sign_up_tv.setText("已报名");
        } else {
            // A course counts as full when the enrolled-count text equals the capacity text, e.g.
            // "20" and "20". The comparison is on strings, so both values must be written the same
            // way.
            if (allNumber.equals(numbers)) {//已满
                sign_up_tv.setText("报名已满");
                sign_up_tv.setBackground(null);
                sign_up_tv.setClickable(false);
                sign_up_tv.setTextColor(getResources().getColor(R.color.revert_item_time));
            } else {//待报名
                // For numbers "18" and allNumber "20" the button reads 报名(18/20).
                sign_up_tv.setText(String.format("报名(%s/%s)", numbers,allNumber));
                final String finalV_price = v_price;
                final String finalD_price = d_price;
                sign_up_tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs courseDetailActivity to be set already. The Intent carries the
                        // course title, both prices and the heading text for the current type.
                        Intent intent = courseDetailActivity.getSignUpActivityIntent(2, v_id);
                        intent.putExtra("v_title",v_title);
                        intent.putExtra("v_price", finalV_price);
                        intent.putExtra("d_price", finalD_price);
                        if(type == TYPE_0){
                            intent.putExtra("v_type","线下教练课堂");
                        }else{
                            intent.putExtra("v_type","线下讲师讲堂");
                        }
                        getContext().startActivity(intent);
                    }
                });
            }
        }

        final String finalV_price = v_price;
        final String finalD_price = d_price;
        // Uses the same condition as the open-course branch above: not enrolled and not full.
        // Under it, the button starts sign-up with the same extras.
        if (!"1".equals(b_type) && !allNumber.equals(numbers)) {//待报名
            sign_up_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = courseDetailActivity.getSignUpActivityIntent(2, v_id);
                    intent.putExtra("v_title",v_title);
                    intent.putExtra("v_price", finalV_price);
                    intent.putExtra("d_price", finalD_price);
                    if(type == TYPE_0){
                        intent.putExtra("v_type","线下教练课堂");
                    }else{
                        intent.putExtra("v_type","线下讲师讲堂");
                    }
                    getContext().startActivity(intent);
                }
            });
        }

        lastLine = view.findViewById(R.id.line_item);
        if(type == TYPE_0){
            // The row at position size - 1 gets no divider; with three courses, position 2 hides
            // its line. selectIndex must be a valid index into the school list here.
            if(position == infoBean.getCoach_shool_list().get(selectIndex).getCoach_list().size() - 1){
                lastLine.setVisibility(GONE);
            }
        }else{
            if(position == infoBean.getLecturer_shool_list().get(selectIndex).getLecturer_list().size() - 1){
                lastLine.setVisibility(GONE);
            }
        }
        layout_content.addView(view);
    }

    private CourseDetailInfo.InfoBean infoBean;

    /**
     * Call after setType. refreshUI appends to schoolList and the tab row without clearing them
     * first.
     */
    public void setDataInfo(CourseDetailInfo.InfoBean infoBean) {
        this.infoBean = infoBean;

        refreshUI();
    }

    private void refreshUI() {
        if (type == TYPE_0) {
            // The first three schools reuse the fixed tabs, and only index 0 sets selectIndex, so
            // the first school is selected by default. The second and third tabs are made visible
            // only when those schools exist.
            for(int i = 0 ; i < infoBean.getCoach_shool_list().size() ; i++){
                TextView textView = null;
                if(i == 0){
                    textView = school_1;
                    selectIndex = 0;
                }else   if(i == 1){
                    textView = school_2;
                    textView.setVisibility(View.VISIBLE);
                }else   if(i == 2){
                    textView = school_3;
                    textView.setVisibility(View.VISIBLE);
                }else{
                    // A fourth or later school gets a newly inflated tab appended to the tab row.
                    // Such tabs are not in the width lists measured at first layout.
                    textView = (TextView) View.inflate(getContext(), R.layout.school_item,null);
                    school_layout.addView(textView);
                }
                textView.setTag(i);
                schoolList.add(textView);
                textView.setOnClickListener(this);
                textView.setText(infoBean.getCoach_shool_list().get(i).getS_title());
            }
        }else if(type == TYPE_1){
            for(int i = 0 ; i < infoBean.getLecturer_shool_list().size() ; i++){
                TextView textView = null;
                if(i == 0){
                    textView = school_1;
                    selectIndex = 0;
                }else   if(i == 1){
                    textView = school_2;
                    textView.setVisibility(View.VISIBLE);
                }else   if(i == 2){
                    textView = school_3;
                    textView.setVisibility(View.VISIBLE);
                }else{
                    textView = (TextView) View.inflate(getContext(), R.layout.school_item,null);
                    school_layout.addView(textView);
                }
                textView.setTag(i);
                schoolList.add(textView);
                textView.setOnClickListener(this);
                textView.setText(infoBean.getLecturer_shool_list().get(i).getS_title());
            }
        }

        // If the school list is empty, or type is neither TYPE_0 nor TYPE_1, selectIndex stays -1
        // on the first call and the whole section is hidden.
        if(selectIndex == -1){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            refreshCoachLayout();
        }

    }



    private void refreshCoachLayout() {
        // Old rows are cleared first, so switching schools replaces the list instead of adding to
        // it.
        layout_content.removeAllViews();
        if(selectIndex > -1){
            if(type == TYPE_0){
                // The address and the course rows both come from the selected school, so each tab
                // shows only its own courses.
                school_address.setText(infoBean.getCoach_shool_list().get(selectIndex).getS_address());
                int size = infoBean.getCoach_shool_list().get(selectIndex).getCoach_list().size();
                for(int i = 0 ; i < size ; i++){
                    CourseDetailInfo.InfoBean.CoachShoolListBean.CoachListBean coachListBean = infoBean.getCoach_shool_list().get(selectIndex).getCoach_list().get(i);
                    initContentLayout(i,coachListBean.getAllnumber(),coachListBean.getB_type(),coachListBean.getD_price(),coachListBean.getNumbers(),
                            coachListBean.getV_price(),coachListBean.getV_title(),coachListBean.getV_id());
                }
            }else if(type == TYPE_1){
                school_address.setText(infoBean.getLecturer_shool_list().get(selectIndex).getS_address());
                int size = infoBean.getLecturer_shool_list().get(selectIndex).getLecturer_list().size();
                for(int i = 0 ; i < size ; i++){
                    CourseDetailInfo.InfoBean.LecturerShoolListBean.LecturerListBean lecturerListBean = infoBean.getLecturer_shool_list().get(selectIndex).getLecturer_list().get(i);
                    initContentLayout(i,lecturerListBean.getAllnumber(),lecturerListBean.getB_type(),lecturerListBean.getD_price(),lecturerListBean.getNumbers(),
                            lecturerListBean.getV_price(),lecturerListBean.getV_title(),lecturerListBean.getV_id());
                }
            }
        }
    }

    /**
     * Must be set before any sign-up button is tapped, because the click handlers build their
     * Intent through this activity.
     */
    public void setCourseDetailActivity(CourseDetailActivity courseDetailActivity) {
        this.courseDetailActivity = courseDetailActivity;
    }
}
