/*
 * Shows one driving-test question and grades the user's answer. The host must call setQuestion
 * before the view is created, and may call setRecite and setExam to choose a mode. initQstnNormal
 * sorts the question into single-answer, multiple-answer or true/false and attaches either
 * oneAnswerClick, or moreAnswerClick plus the confirm button, to the four option rows. A graded
 * answer marks option icons, stores a correct or error flag through ORMaper and, after a short
 * timer, posts a CorrectEvent or ExamEvent on the AppService bus. Selection state lives in fields
 * that outlive the view, so onResume redraws marks, explanation, picture and video from them.
 */
package com.milavan.driving.ui.frag;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.milavan.driving.core.AppService;
import com.milavan.driving.core.ORMaper;
import com.milavan.driving.event.CorrectEvent;
import com.milavan.driving.event.ExamEvent;
import com.milavan.driving.greendao.Question;
import com.milavan.driving.util.AssetsUri;
import com.milavan.driving.util.SnackUtil;
import com.milavan.driving.util.StringUtils;

import syvinex.bluemobi.com.jx.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the click listener for the confirm button, which is registered only for
 * multiple-answer questions.
 */
public class QstnFragment extends Fragment implements View.OnClickListener {
    private LinearLayout rootView;
    private TextView type;
    private TextView content;
    private ImageView questionPic;
    private VideoView videoView;

    private LinearLayout llan1;
    private LinearLayout llan2;
    private LinearLayout llan3;
    private LinearLayout llan4;

    private ImageView imgan1;
    private ImageView imgan2;
    private ImageView imgan3;
    private ImageView imgan4;

    private TextView an1;
    private TextView an2;
    private TextView an3;
    private TextView an4;

    /**
     * Divider views that are hidden along with rows 3 and 4 when those options have no text.
     */
    private TextView line3;
    private TextView line4;

    private Button confirmBtn;
    private LinearLayout llDetail;
    private TextView questionDetail;

    /**
     * Must be set through setQuestion before onCreateView runs, or view creation throws.
     */
    private Question question;
    private boolean isRecite;
    private boolean isExam;
    /**
     * 0 means single answer, 1 multiple answer and 2 true/false; the value is set in
     * initQstnNormal and chooses the listeners and the onResume path.
     */
    private int questionType = 0;
    /**
     * Holds the digits of tapped rows in single-answer mode. answerCheck removes the row listeners
     * after the first tap, so this holds at most one digit, and a non-blank value tells onResume
     * to redraw the graded state.
     */
    private StringBuffer oneAnswer = new StringBuffer();
    /**
     * Per-option selection for multiple-answer mode: "-1" means unselected, otherwise the option's
     * digit, so answerC is "3" while row 3 is selected.
     */
    private String answerA = "-1";
    private String answerB = "-1";
    private String answerC = "-1";
    private String answerD = "-1";
    /**
     * Becomes true once moreAnswerCheck has graded, so onResume grades again instead of only
     * re-highlighting selections.
     */
    private boolean moreAnswerChecked = false;
    /**
     * Letters of the correct options, built in initQstnNormal and shown at the head of the
     * explanation.
     */
    private String answer = "";
    /**
     * Grades a single-answer or true/false question on the first tap, because answerCheck removes
     * every row listener before it returns.
     */
    private View.OnClickListener oneAnswerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_an1:
                    oneAnswer.append("1");
                    break;
                case R.id.ll_an2:
                    oneAnswer.append("2");
                    break;
                case R.id.ll_an3:
                    oneAnswer.append("3");
                    break;
                case R.id.ll_an4:
                    oneAnswer.append("4");
                    break;
            }
            // Compares the tapped digit with answerTrue by exact string equality, so "2" matches
            // only an answerTrue of exactly "2".
            if(answerCheck(question.getAnswerTrue(), oneAnswer.toString())) {
                question.setCorrectFlag(1);
                ORMaper.updateQuestion(question);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask(){
                    @Override
                    public void run(){
                        // Cancelling inside run stops the Timer's background thread after this one
                        // task, and the event is posted from that thread. The 200 ms delay leaves
                        // the marks on screen before the event goes out.
                        timer.cancel();
                        if(!isExam) {
                            AppService.getsBus().post(new CorrectEvent());
                        }else{
                            ExamEvent event = new ExamEvent();
                            event.setAnswerTrue(true);
                            AppService.getsBus().post(event);
                        }
                    }},200);
            }else {
                // The error flag is stored in both modes. Outside exams the explanation opens at
                // once; in exams an ExamEvent carrying false is posted after 200 ms.
                question.setErrorFlag(1);
                ORMaper.updateQuestion(question);
                if(!isExam) {
                    showDetail();
                }else {
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask(){
                        @Override
                        public void run(){
                            timer.cancel();
                            ExamEvent event = new ExamEvent();
                            event.setAnswerTrue(false);
                            AppService.getsBus().post(event);
                        }},200);
                }
            }
        }
    };
    /**
     * Only toggles selections and repaints the rows; grading waits for the confirm button, so the
     * user can change choices until then.
     */
    private View.OnClickListener moreAnswerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_an1:
                    // Each tap flips the option between "-1" and its digit: the first tap on row 1
                    // gives "1", the second gives "-1" again.
                    if(answerA.equals("-1")){
                        answerA = "1";
                    }else{
                        answerA = "-1";
                    }
                    break;
                case R.id.ll_an2:
                    if(answerB.equals("-1")){
                        answerB = "2";
                    }else{
                        answerB = "-1";
                    }
                    break;
                case R.id.ll_an3:
                    if(answerC.equals("-1")){
                        answerC = "3";
                    }else{
                        answerC = "-1";
                    }
                    break;
                case R.id.ll_an4:
                    if(answerD.equals("-1")){
                        answerD = "4";
                    }else{
                        answerD = "-1";
                    }
                    break;
            }
            moreAnswerBackChange();
        }
    };
    private Bitmap bitmap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fails fast because every later step reads question without a null check.
        if (this.question == null) {
            throw new RuntimeException("Question Fragment is not prepared");
        }
        View view = inflater.inflate(R.layout.frag_question_content, container, false);
        rootView = (LinearLayout) view.findViewById(R.id.rootView);
        type = (TextView) view.findViewById(R.id.questionType);
        content = (TextView) view.findViewById(R.id.question);
        questionPic = (ImageView) view.findViewById(R.id.questionPic);
        videoView = (VideoView) view.findViewById(R.id.questionVid);

        llan1 = (LinearLayout) view.findViewById(R.id.ll_an1);
        llan2 = (LinearLayout) view.findViewById(R.id.ll_an2);
        llan3 = (LinearLayout) view.findViewById(R.id.ll_an3);
        llan4 = (LinearLayout) view.findViewById(R.id.ll_an4);

        imgan1 = (ImageView) view.findViewById(R.id.img_an1);
        imgan2 = (ImageView) view.findViewById(R.id.img_an2);
        imgan3 = (ImageView) view.findViewById(R.id.img_an3);
        imgan4 = (ImageView) view.findViewById(R.id.img_an4);

        an1 = (TextView) view.findViewById(R.id.txt_an1);
        an2 = (TextView) view.findViewById(R.id.txt_an2);
        an3 = (TextView) view.findViewById(R.id.txt_an3);
        an4 = (TextView) view.findViewById(R.id.txt_an4);

        line3 = (TextView) view.findViewById(R.id.line_an3);
        line4 = (TextView) view.findViewById(R.id.line_an4);

        confirmBtn = (Button) view.findViewById(R.id.comfirmBtn);
        llDetail = (LinearLayout) view.findViewById(R.id.questionDetail);
        questionDetail = (TextView) view.findViewById(R.id.txt_detail);

        // Only the video is hidden here; whether the picture shows is decided in onResume.
        if(isNull(question.getVideoUrl())){
            videoView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Repaints all four rows from the selection fields: grey200 for a selected option, grey50 for
     * an unselected one.
     */
    private void moreAnswerBackChange(){
        if(!StringUtils.equals(answerA,"-1")){
            llan1.setBackgroundColor(getResources().getColor(R.color.grey200));
        }else{
            llan1.setBackgroundColor(getResources().getColor(R.color.grey50));
        }
        if(!StringUtils.equals(answerB,"-1")){
            llan2.setBackgroundColor(getResources().getColor(R.color.grey200));
        }else{
            llan2.setBackgroundColor(getResources().getColor(R.color.grey50));
        }
        if(!StringUtils.equals(answerC,"-1")){
            llan3.setBackgroundColor(getResources().getColor(R.color.grey200));
        }else{
            llan3.setBackgroundColor(getResources().getColor(R.color.grey50));
        }
        if(!StringUtils.equals(answerD,"-1")){
            llan4.setBackgroundColor(getResources().getColor(R.color.grey200));
        }else{
            llan4.setBackgroundColor(getResources().getColor(R.color.grey50));
        }
    }

    /**
     * Removes the row listeners first so no further tap can change the result, then paints by
     * comparing digit strings. Example: ans "2", choose "4" puts the right icon on row 2, the
     * wrong icon and grey200 on row 4, and returns false. With choose "-1" in recite mode no wrong
     * mark matches, so only the correct row shows its icon.
     */
    private boolean answerCheck(String ans, String choose){
        llan1.setOnClickListener(null);
        llan2.setOnClickListener(null);
        llan3.setOnClickListener(null);
        llan4.setOnClickListener(null);
        boolean checkPass = false;
        if(choose.equals(ans)) {
            if(ans.equals("1")) {
                imgan1.setVisibility(View.VISIBLE);
                imgan1.setImageResource(R.mipmap.ic_right);
                llan1.setBackgroundColor(getResources().getColor(R.color.grey200));
            }else if(ans.equals("2")){
                imgan2.setVisibility(View.VISIBLE);
                imgan2.setImageResource(R.mipmap.ic_right);
                llan2.setBackgroundColor(getResources().getColor(R.color.grey200));
            }else if(ans.equals("3")){
                imgan3.setVisibility(View.VISIBLE);
                imgan3.setImageResource(R.mipmap.ic_right);
                llan3.setBackgroundColor(getResources().getColor(R.color.grey200));
            }else if(ans.equals("4")){
                imgan4.setVisibility(View.VISIBLE);
                imgan4.setImageResource(R.mipmap.ic_right);
                llan4.setBackgroundColor(getResources().getColor(R.color.grey200));
            }
            checkPass = true;
        }else{
            if(ans.equals("1")) {
                imgan1.setVisibility(View.VISIBLE);
                imgan1.setImageResource(R.mipmap.ic_right);
            }else if(ans.equals("2")){
                imgan2.setVisibility(View.VISIBLE);
                imgan2.setImageResource(R.mipmap.ic_right);
            }else if(ans.equals("3")){
                imgan3.setVisibility(View.VISIBLE);
                imgan3.setImageResource(R.mipmap.ic_right);
            }else if(ans.equals("4")){
                imgan4.setVisibility(View.VISIBLE);
                imgan4.setImageResource(R.mipmap.ic_right);
            }

            if(choose.equals("1")) {
                imgan1.setVisibility(View.VISIBLE);
                imgan1.setImageResource(R.mipmap.ic_wrong);
                llan1.setBackgroundColor(getResources().getColor(R.color.grey200));
            }else if(choose.equals("2")){
                imgan2.setVisibility(View.VISIBLE);
                imgan2.setImageResource(R.mipmap.ic_wrong);
                llan2.setBackgroundColor(getResources().getColor(R.color.grey200));
            }else if(choose.equals("3")){
                imgan3.setVisibility(View.VISIBLE);
                imgan3.setImageResource(R.mipmap.ic_wrong);
                llan3.setBackgroundColor(getResources().getColor(R.color.grey200));
            }else if(choose.equals("4")){
                imgan4.setVisibility(View.VISIBLE);
                imgan4.setImageResource(R.mipmap.ic_wrong);
                llan4.setBackgroundColor(getResources().getColor(R.color.grey200));
            }
        }
        return checkPass;
    }

    /**
     * Disables the rows and the confirm button and records that grading happened. A selected
     * option gets the right or wrong icon depending on whether answerTrue contains its digit, and
     * an unselected correct option still gets the right icon. Example: answerTrue "134" with rows
     * 1 and 2 selected marks rows 1, 3 and 4 right and row 2 wrong, and builds userAnswer "12".
     */
    private boolean moreAnswerCheck(){
        llan1.setOnClickListener(null);
        llan2.setOnClickListener(null);
        llan3.setOnClickListener(null);
        llan4.setOnClickListener(null);
        confirmBtn.setOnClickListener(null);
        moreAnswerChecked = true;
        boolean checkPass = false;
        String userAnswer = "";
        if(!answerA.equals("-1")){
            if(question.getAnswerTrue().contains(answerA)){
                imgan1.setVisibility(View.VISIBLE);
                imgan1.setImageResource(R.mipmap.ic_right);
            }else{
                imgan1.setVisibility(View.VISIBLE);
                imgan1.setImageResource(R.mipmap.ic_wrong);
            }
            userAnswer += answerA;
        }else{
            if(question.getAnswerTrue().contains("1")){
                imgan1.setVisibility(View.VISIBLE);
                imgan1.setImageResource(R.mipmap.ic_right);
            }
        }
        if(!answerB.equals("-1")){
            if(question.getAnswerTrue().contains(answerB)){
                imgan2.setVisibility(View.VISIBLE);
                imgan2.setImageResource(R.mipmap.ic_right);
            }else{
                imgan2.setVisibility(View.VISIBLE);
                imgan2.setImageResource(R.mipmap.ic_wrong);
            }
            userAnswer += answerB;
        }else{
            if(question.getAnswerTrue().contains("2")){
                imgan2.setVisibility(View.VISIBLE);
                imgan2.setImageResource(R.mipmap.ic_right);
            }
        }
        if(!answerC.equals("-1")){
            if(question.getAnswerTrue().contains(answerC)){
                imgan3.setVisibility(View.VISIBLE);
                imgan3.setImageResource(R.mipmap.ic_right);
            }else{
                imgan3.setVisibility(View.VISIBLE);
                imgan3.setImageResource(R.mipmap.ic_wrong);
            }
            userAnswer += answerC;
        }else{
            if(question.getAnswerTrue().contains("3")){
                imgan3.setVisibility(View.VISIBLE);
                imgan3.setImageResource(R.mipmap.ic_right);
            }
        }
        if(!answerD.equals("-1")){
            if(question.getAnswerTrue().contains(answerD)){
                imgan4.setVisibility(View.VISIBLE);
                imgan4.setImageResource(R.mipmap.ic_right);
            }else{
                imgan4.setVisibility(View.VISIBLE);
                imgan4.setImageResource(R.mipmap.ic_wrong);
            }
            userAnswer += answerD;
        }else{
            if(question.getAnswerTrue().contains("4")){
                imgan4.setVisibility(View.VISIBLE);
                imgan4.setImageResource(R.mipmap.ic_right);
            }
        }
        // The verdict comes from StringUtils.equalsAbout on the whole strings, not from the
        // per-option icons.
        if(StringUtils.equalsAbout(question.getAnswerTrue(), userAnswer)){
            checkPass = true;
        }
        return checkPass;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initQstnNormal();
    }

    /**
     * A missing third option is checked first, so a question without an3 is treated as true/false
     * whatever answerTrue holds. Otherwise an answerTrue longer than one character, such as "13",
     * makes it multiple-answer.
     */
    private void initQstnNormal(){
        if(isNull(question.getAn3())){
            questionType = 2;
            type.setText(R.string.yes_or_no);
        }else if(question.getAnswerTrue().length() > 1){
            questionType = 1;
            type.setText(R.string.more_answer);
            confirmBtn.setVisibility(View.VISIBLE);
        }else {
            questionType = 0;
            type.setText(R.string.one_answer);
        }

        // The question text gets three full-width spaces in front as an indent.
        content.setText("　　　" + question.getQuestion());

        // True/false questions without option text fall back to the right and wrong string
        // resources for rows 1 and 2.
        if(!isNull(question.getAn1())){
            an1.setText(question.getAn1());
        }else{
            an1.setText(R.string.right);
        }

        if(!isNull(question.getAn2())){
            an2.setText(question.getAn2());
        }else{
            an2.setText(R.string.wrong);
        }

        if(!isNull(question.getAn3())){
            an3.setText(question.getAn3());
        }else{
            llan3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }

        if(!isNull(question.getAn4())){
            an4.setText(question.getAn4());
        }else{
            llan4.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
        }

        // answer is a field that survives view recreation, so the contains checks keep letters
        // from repeating when this runs again. An answerTrue of "24" gives "BD".
        if(question.getAnswerTrue().contains("1") && !answer.contains("A")){
            answer += "A";
        }
        if(question.getAnswerTrue().contains("2") && !answer.contains("B")){
            answer += "B";
        }
        if(question.getAnswerTrue().contains("3") && !answer.contains("C")){
            answer += "C";
        }
        if(question.getAnswerTrue().contains("4") && !answer.contains("D")){
            answer += "D";
        }

        questionDetail.setText("答案:" + answer + "\n" + question.getExplain());

        // True/false questions use the same tap-to-grade listener as single-answer ones.
        if(questionType != 1) {
            llan1.setOnClickListener(oneAnswerClick);
            llan2.setOnClickListener(oneAnswerClick);
            llan3.setOnClickListener(oneAnswerClick);
            llan4.setOnClickListener(oneAnswerClick);
        }else{
            llan1.setOnClickListener(moreAnswerClick);
            llan2.setOnClickListener(moreAnswerClick);
            llan3.setOnClickListener(moreAnswerClick);
            llan4.setOnClickListener(moreAnswerClick);
            confirmBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // In recite mode the correct answer is shown without user input. "-1" never equals an
        // option digit, so answerCheck marks only the correct row, and moreAnswerCheck with no
        // selection marks every correct option.
        if(isRecite){
            if(questionType != 1) {
                answerCheck(question.getAnswerTrue(), "-1");
            }else{
                moreAnswerCheck();
            }
            showDetail();
        }else{
            // Runs the grading again on the recreated views so the marks come back. Because it
            // also removes the listeners again, a graded question stays locked.
            if(!StringUtils.isBlank(oneAnswer.toString())) {
                if(!answerCheck(question.getAnswerTrue(), oneAnswer.toString()) && !isExam) {
                    showDetail();
                }
            }
            // A confirmed multiple-answer question is judged again here; unconfirmed selections
            // are only highlighted again.
            if(answerA.equals("1") || answerB.equals("2") || answerC.equals("3") || answerD.equals("4")){
                if(!moreAnswerChecked){
                    moreAnswerBackChange();
                }else if(!moreAnswerCheck() && !isExam){
                    showDetail();
                }
            }
        }

        // If a question has both a picture and a video, the video branch runs second and hides the
        // picture.
        if(!isNull(question.getPicUrl())) {
            initPic();
            videoView.setVisibility(View.GONE);
        }

        if(!isNull(question.getVideoUrl())) {
            initVideo();
            questionPic.setVisibility(View.GONE);
        }
    }

    /**
     * The decoded bitmap is kept in a field so onPause can recycle it. On an IOException the stack
     * trace is printed and the image stays empty.
     */
    private void initPic(){
        AssetManager assetManager = getContext().getAssets();
        InputStream is = null;
        try {
            is = assetManager.open(question.getPicUrl());
            bitmap = BitmapFactory.decodeStream(is);
            questionPic.setImageBitmap(bitmap);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the asset video once it is prepared and repeats it in a loop.
     */
    private void initVideo(){
        videoView.setVideoURI(AssetsUri.findUri(question.getVideoUrl()));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
        videoView.start();
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public Question getQuestion(){
        return question;
    }

    public void setRecite(boolean recite) {
        isRecite = recite;
    }

    /**
     * Public so the host can reveal the explanation. Internally it is called after wrong answers
     * outside exams and always in recite mode.
     */
    public void showDetail(){
        llDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Only changes visibility if the explanation is currently showing.
     */
    public void hideDetail(){
        if(llDetail.getVisibility() == View.VISIBLE) {
            llDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The image is detached before the bitmap is recycled so the ImageView never draws a
        // recycled bitmap; onResume decodes it again.
        if(!isNull(question.getPicUrl())){
            questionPic.setImageBitmap(null);
            if(bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Treats the text "NaN" like a blank value, which is how question fields mark an option,
     * picture or video as absent.
     */
    private boolean isNull(String str){
        return StringUtils.equals("NaN", str) || StringUtils.isBlank(str);
    }

    /**
     * Handles the confirm button for multiple-answer questions. If fewer than two options are
     * selected it shows a snackbar and leaves every listener in place so the user can keep
     * choosing.
     */
    @Override
    public void onClick(View v) {
        // Example: with only answerB set to "2", countAnswer returns 1 and grading is refused.
        // With rows 1 and 3 selected it returns 2 and grading goes ahead.
        if(2 > countAnswer(answerA,answerB,answerC,answerD)){
            SnackUtil.show(rootView, "至少选择两个答案");
        }else if(moreAnswerCheck()) {
            question.setCorrectFlag(1);
            ORMaper.updateQuestion(question);
            final Timer timer = new Timer();
            // A correct multiple-answer result is posted after 300 ms, unlike the 200 ms used
            // elsewhere.
            timer.schedule(new TimerTask(){
                @Override
                public void run(){
                    timer.cancel();
                    if(!isExam) {
                        AppService.getsBus().post(new CorrectEvent());
                    }else{
                        ExamEvent event = new ExamEvent();
                        event.setAnswerTrue(true);
                        AppService.getsBus().post(event);
                    }
                }},300);
        }else {
            question.setErrorFlag(1);
            ORMaper.updateQuestion(question);
            if(!isExam) {
                showDetail();
            }else{
                final Timer timer = new Timer();
                timer.schedule(new TimerTask(){
                    @Override
                    public void run(){
                        timer.cancel();
                        ExamEvent event = new ExamEvent();
                        event.setAnswerTrue(false);
                        AppService.getsBus().post(event);
                    }},200);
            }
        }
    }

    /**
     * Counts arguments that differ from "-1", that is, the selected options; a null argument would
     * throw.
     */
    private int countAnswer(String ...answer){
        int count = 0;
        for(String temp:answer){
            if(!temp.equals("-1")){
                count++;
            }
        }
        return count;
    }

    /**
     * In exam mode a wrong answer posts an ExamEvent carrying false instead of opening the
     * explanation, and a right answer posts an ExamEvent instead of a CorrectEvent.
     */
    public void setExam(boolean exam) {
        isExam = exam;
    }
}
