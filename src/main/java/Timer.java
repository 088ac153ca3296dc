import es.uniovi.reflection.invokedynamic.ProxyFactory;

public class Timer {

	// Read by name through the invokedynamic bootstrap
	private ILogger logger;

	// Obtains the logger through an invokedynamic call site
	public ILogger loggerInvokeDynamic() throws Exception {
		return 	
		ProxyFactory.generateInvokeDynamic( bootstrap , GetLogger.class)
		.invoke(this);
	}

	private boolean stopped = true;

	private long start = 0;

	private long stop = 0;
	
	private static es.uniovi.reflection.invokedynamic.util.Bootstrap bootstrap =
			new es.uniovi.reflection.invokedynamic.util.Bootstrap(
					"Bootstrap", 
					"bootstrapMethod" , 
					new Object[] {Timer.class, "logger"});
	
	public void start() throws Exception {
		loggerInvokeDynamic().log(Level.INFO, "Starting the timer");

		// Shifts start back by the previously measured interval so time accumulates. Start 1000,
		// stop 4000, restart at 10000 gives start 7000, keeping 3 s. A running timer keeps its start.
		if (stopped)
			start = System.currentTimeMillis() - (stop - start);
		this.stopped = false;
	}

	
	
	public void stop() throws Exception {
		loggerInvokeDynamic().log(Level.INFO, "Stopping the timer");

		if (!stopped)
			stop = System.currentTimeMillis();
		this.stopped = true;
	}

	
	
	public void reset() throws Exception {
		loggerInvokeDynamic().log(Level.INFO, "Resetting the timer");

		// Leaves the stopped flag alone. A running timer keeps counting from now; a stopped one
		// reads zero.
		start = stop = System.currentTimeMillis();
	}

	public double getSeconds() throws Exception {
		double seconds;
		if (stopped) {
			seconds = (stop - start) / 1000.0;
		} else {
			seconds = (System.currentTimeMillis() - start) / 1000.0;
		}

		loggerInvokeDynamic().log(Level.INFO, "Get seconds = " + seconds);
		return seconds;
	}

	public void dispose() throws Exception {
		loggerInvokeDynamic().dispose();
	}
}
