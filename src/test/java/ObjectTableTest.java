/*
 * Tests the ObjectTable owned by BeanInjector.instance: bean registration and replacement,
 * property records, capitalize, and a Timer whose logger is injected through its call site. Every
 * test uses the one static table, so bindLogger registers the timer and its logger afresh each
 * time.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ObjectTableTest {
	private static ObjectTable table = BeanInjector.instance.objectTable;

	/** A caller's own logger class. */
	public static class Recorder implements ILogger {
		/**
		 * Records only each message's text, plus "disposed", so tests can assert on what Timer
		 * logged.
		 */
		List<String> messages = new ArrayList<String>();

		public void log(Level level, String message) {
			messages.add(message);
		}

		public void dispose() {
			messages.add("disposed");
		}
	}

	/**
	 * Registers the timer and a logger bean under loggerId, binds the timer's logger property to
	 * it as ILogger, and returns the timer; nested classes are named in binary form with $.
	 */
	private static Timer bindLogger(String loggerId, String className) throws Throwable {
		table.addBeanId("timer", "Timer");
		table.addBeanId(loggerId, className);
		table.addProperty("timer", "logger", loggerId, "ILogger");
		return (Timer) table.getObjectFromBeanId("timer");
	}

	@Test
	public void addBeanId() throws Exception {
		table.addBeanId("bean", "Timer");
		Object timer = table.getObjectFromBeanId("bean");
		assertTrue(timer instanceof Timer);
		// Re-adding an id with the same class keeps the existing instance.
		table.addBeanId("bean", "Timer");
		assertSame(timer, table.getObjectFromBeanId("bean"));
		// A different class for an existing id replaces both the object and the class name.
		table.addBeanId("bean", "ConsoleLogger");
		assertTrue(table.getObjectFromBeanId("bean") instanceof ConsoleLogger);
		assertEquals("ConsoleLogger", table.getClassNameFromBeanId("bean"));
		assertNull(table.getObjectFromBeanId("none"));
		assertNull(table.getClassNameFromBeanId("none"));
	}

	@Test
	public void addProperty() throws Throwable {
		table.addBeanId("holder", "ConsoleLogger");
		table.addBeanId("second", "Timer");
		// Property lookups are keyed by the bean's class name, not its id.
		table.addProperty("holder", "target", "holder", "ILogger");
		assertEquals("ConsoleLogger", table.getConcreteTypeFromBeanClassAndPropertyName("ConsoleLogger", "target"));
		assertEquals("holder", table.getBeanIdFromBeanClassAndPropertyName("ConsoleLogger", "target"));
		// Re-adding the property points it at another bean and that bean's class.
		table.addProperty("holder", "target", "second", "Timer");
		assertEquals("Timer", table.getConcreteTypeFromBeanClassAndPropertyName("ConsoleLogger", "target"));
		assertEquals("second", table.getBeanIdFromBeanClassAndPropertyName("ConsoleLogger", "target"));
		assertNull(table.getConcreteTypeFromBeanClassAndPropertyName("ConsoleLogger", "none"));
		assertNull(table.getBeanIdFromBeanClassAndPropertyName("Timer", "target"));
	}

	@Test
	public void capitalize() {
		assertEquals("Name", ObjectTable.capitalize("name"));
		assertThrows(StringIndexOutOfBoundsException.class, () -> ObjectTable.capitalize(""));
	}

	@Test
	public void timer() throws Throwable {
		Timer timer = bindLogger("recorder", "ObjectTableTest$Recorder");
		timer.start();
		Thread.sleep(50);
		timer.stop();
		timer.start();
		Thread.sleep(50);
		timer.start();
		timer.stop();
		// Two 50 ms sleeps give at least 0.1 s, even with the repeated start before the last stop.
		assertTrue(timer.getSeconds() >= 0.1);
		timer.reset();
		Thread.sleep(50);
		timer.stop();
		// After reset, a stop with no start leaves exactly zero.
		assertEquals(0.0, timer.getSeconds(), 0.0);
		timer.dispose();
		// loggerInvokeDynamic reads the logger through the injected call site, giving the Recorder
		// bound above.
		assertTrue(((Recorder) timer.loggerInvokeDynamic()).messages.containsAll(Arrays.asList("Starting the timer",
				"Stopping the timer", "Resetting the timer", "Get seconds = 0.0", "disposed")));
	}

	@Test
	public void rebinding() throws Throwable {
		Timer timer = bindLogger("console", "ConsoleLogger");
		assertTrue(timer.loggerInvokeDynamic() instanceof ConsoleLogger);
		// Re-adding "timer" with the same class keeps this instance, so its existing call site
		// must now reach the new Recorder.
		bindLogger("recorder", "ObjectTableTest$Recorder");
		timer.reset();
		assertEquals(Arrays.asList("Resetting the timer"), ((Recorder) timer.loggerInvokeDynamic()).messages);
	}
}
