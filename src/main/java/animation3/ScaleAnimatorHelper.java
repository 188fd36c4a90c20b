/*
 * Builds a pulse animation that scales a view's X and Y together through 1.0, 0.8, 1.1 and back to
 * 1.0 at a linear rate. The factory creates both animators, and setAnimators registers them with
 * one AnimatorSet, so start, cancel and isRunning act on the pair. setScaleValues can later swap
 * in new keyframes for every registered animator.
 */
package animation3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 此类用于控制缩放动画
 */

public class ScaleAnimatorHelper {

    private AnimatorSet animatorSet;
    /**
     * Kept so setScaleValues can still reach the animators after they are handed to the set; while
     * it is null, setScaleValues does nothing.
     */
    private ObjectAnimator[] animators;
    private boolean running=false;

    private ScaleAnimatorHelper(){
        animatorSet=new AnimatorSet();
    }

    public static ScaleAnimatorHelper create(View view, long duration){
        ScaleAnimatorHelper scaleAnimatorHelper=new ScaleAnimatorHelper();
        //动画类型设置
        ObjectAnimator[] objectAnimators=new ObjectAnimator[2];
        objectAnimators[0]=ObjectAnimator.ofFloat(view,"scaleX",1.0f,0.8f,1.1f,1.0f);
        objectAnimators[1]=ObjectAnimator.ofFloat(view,"scaleY",1.0f,0.8f,1.1f,1.0f);

        //插值器设置
        objectAnimators[0].setInterpolator(new LinearInterpolator());
        objectAnimators[1].setInterpolator(new LinearInterpolator());

        //动画执行时间设置
        objectAnimators[0].setDuration(duration);
        objectAnimators[1].setDuration(duration);

        scaleAnimatorHelper.setAnimators(objectAnimators);

        return scaleAnimatorHelper;
    }

    public void cancel(){
        animatorSet.cancel();
    }
    public boolean isRunning(){return animatorSet.isRunning();}

    public void setAnimators(ObjectAnimator... objectAnimators){
        this.animators = objectAnimators;
        // playTogether starts every given animator at the same moment whenever the set starts.
        animatorSet.playTogether(objectAnimators);
    }

    /**
     * Every animator gets the same keyframes, so passing 1.0f, 1.2f, 1.0f scales X and Y
     * identically.
     */
    public void setScaleValues(float... scale){
        if(this.animators!=null){
            for(ObjectAnimator animator:animators){
                animator.setFloatValues(scale);
            }
        }
    }

    public void start(){
        animatorSet.start();
    }

}
