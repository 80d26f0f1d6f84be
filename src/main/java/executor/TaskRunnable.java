/*
 * Runnable tagged with a type string; runOnMultiThread routes TYPE_LOG tasks to the side pool, and
 * its own run does nothing.
 */
package executor;

public class TaskRunnable implements Runnable{

    public String type;

    public static String TYPE_BIZ = "business";
    public static String TYPE_LOG = "log";


    public TaskRunnable(String type){
        this.type = type;
    }

    @Override
    public void run() {

    }

    public String getRunnableType(){
        return type;
    }
}
