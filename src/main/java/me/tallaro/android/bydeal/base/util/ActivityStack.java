/*
 * Tracks open activities in a process-wide singleton stack, so they can be finished from the top
 * down or all at once before the process exits. Activities are pushed as they open and popped or
 * removed as they close, and the last one pushed is the top.
 */
package me.tallaro.android.bydeal.base.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

public class ActivityStack {
    
    private static ActivityStack instance;
    private ActivityStack(){
        
    }
    
    public synchronized static ActivityStack getInstance(){
        if(instance == null){
            instance = new ActivityStack();
        }
        return instance;
    }
    
    public void pushActivity(Activity activity){
        if(activities == null){
            activities = new Stack<>();
        }
        activities.push(activity);
    }
    
    public Activity getTopActivity(){
        if(activities.isEmpty()){
            return null;
        }
        return activities.peek();
    }
    
    /**
     * Pops before finishing, so the activity leaves the stack even if removeActivity is never
     * called for it. An empty stack makes this a no-op.
     */
    public void finishTopActivity(){
        if(!activities.isEmpty()){
            Activity activity = activities.pop();
            activity.finish();
        }
        
    }
    
    /**
     * Only drops the entry; the activity itself keeps running.
     */
    public void removeActivity(Activity activity){
        if(activity!=null&&activities.contains(activity)){
            activities.remove(activity);
        }
    }
    
    public void finishAllActivities(){
        while (!activities.isEmpty()){
            finishTopActivity();
        }
    }
    
    public void exitApp(Context context){
        try{
            finishAllActivities();
            System.exit(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    
    public Stack<Activity> activities = new Stack<>();
}
