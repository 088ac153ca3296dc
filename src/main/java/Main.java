/**
 * Example: a Timer whose logger is injected through its call site.
 */
public class Main {
	public static void main(String[] args) throws Throwable {
		ObjectTable objectTable = BeanInjector.instance.objectTable;
		objectTable.addBeanId("timer", "Timer");
		objectTable.addBeanId("logger", "ConsoleLogger");
		objectTable.addProperty("timer", "logger", "logger", "ILogger");
		Timer timer = (Timer) objectTable.getObjectFromBeanId("timer");
		timer.start();
		Thread.sleep(1000);
		timer.stop();
		System.out.println(timer.getSeconds() + " seconds");
		timer.reset();
		timer.dispose();
	}
}
