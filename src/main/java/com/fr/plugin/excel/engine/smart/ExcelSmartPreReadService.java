/*
 * Singleton that runs smart pre-read tasks on a fixed thread pool. addTask starts a consumer on
 * first use and queues the task. The consumer moves tasks from the wait queue into the same pool
 * and records each future by task id. A caller can instead pull a queued task out and run it with
 * executeTask, which blocks for its result. Lookups by session id scan the queue and the future
 * map.
 */
package com.fr.plugin.excel.engine.smart;

import com.fr.concurrent.NamedThreadFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.context.PluginContexts;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartPreReadResult;
import com.fr.plugin.excel.engine.smart.task.ExcelSmartPreReadTask;
import com.fr.plugin.excel.engine.smart.task.ExcelSmartReadTask;
import com.fr.stable.AssistUtils;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class ExcelSmartPreReadService {

	/**
	 * While started, the Consumer holds one of these threads. For example, with 4 processors at
	 * most 4 reads run at once.
	 */
	private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
	private final ExecutorService service =
			PluginContexts.currentContext().newFixedThreadPool(POOL_SIZE, new NamedThreadFactory("ExcelSmartPreReadService"));

	/**
	 * Holds tasks queued but not yet submitted. It is unbounded by default, so put does not wait
	 * for space in practice.
	 */
	private final BlockingQueue<ExcelSmartPreReadTask> waitQueue = new LinkedBlockingQueue<>();
	/**
	 * Futures keyed by task id, which callers compare with a session id. Entries stay until
	 * removeRunningFuture is called.
	 */
	private final Map<String, Future<ExcelSmartPreReadResult>> runningFutures = new ConcurrentHashMap<>();

	private static final ExcelSmartPreReadService INSTANCE = new ExcelSmartPreReadService();

	/**
	 * volatile, so the unlocked check in addTask sees a start made by another thread. start
	 * re-checks under the lock, so only one consumer is created.
	 */
	private volatile boolean started = false;
	private Consumer consumer;

	public static ExcelSmartPreReadService getInstance() {
		return INSTANCE;
	}

	private ExcelSmartPreReadService() {
	}

	public void addTask(ExcelSmartReadTask task) {
		if (!started) {
			start();
		}
		try {
			waitQueue.put(new ExcelSmartPreReadTask(task));
		} catch (InterruptedException e) {
			FineLoggerFactory.getLogger().error(e.getMessage(), e);
		}
	}

	public ExcelSmartPreReadResult executeTask(ExcelSmartPreReadTask task) throws Exception {
		Future<ExcelSmartPreReadResult> submit = service.submit(task);
		// Registering the future lets other callers for the same id wait on it through
		// getRunnableFuture instead of running the read again.
		runningFutures.put(task.getTask().id(), submit);
		return submit.get();
	}

	public Future<ExcelSmartPreReadResult> getRunnableFuture(String sessionId) {
		return runningFutures.get(sessionId);
	}

	public void removeRunningFuture(String sessionId) {
		runningFutures.remove(sessionId);
	}

	public boolean removeWaitQueue(ExcelSmartPreReadTask task) {
		return waitQueue.remove(task);
	}

	public ExcelSmartPreReadTask getWaitTask(String sessionId) {
		for (ExcelSmartPreReadTask task : waitQueue) {
			if (AssistUtils.equals(sessionId, task.getTask().id())) {
				return task;
			}
		}
		return null;
	}

	/**
	 * If no task is queued for the id, or the consumer takes it first, null is returned.
	 */
	public ExcelSmartPreReadTask getWaitTaskAndRemoveWaitQueue(String sessionId) {
		ExcelSmartPreReadTask task = getWaitTask(sessionId);
		// remove returns false if the consumer took the task after getWaitTask found it, so only
		// one side runs that task.
		return task != null && removeWaitQueue(task) ? task : null;
	}

	public boolean isWait(String sessionId) {
		for (ExcelSmartPreReadTask task : waitQueue) {
			if (AssistUtils.equals(sessionId, task.getTask().id())) {
				return true;
			}
		}
		return false;
	}

	public boolean isRunning(String sessionId) {
		// Acts as a key lookup. An id still counts as running after its read finishes, until its
		// future is removed.
		for (Map.Entry<String, Future<ExcelSmartPreReadResult>> entry : runningFutures.entrySet()) {
			if (AssistUtils.equals(sessionId, entry.getKey())) {
				return true;
			}
		}
		return false;
	}

	public synchronized void start() {
		if (!started) {
			started = true;
			consumer = new Consumer();
			service.submit(consumer);
		}
	}

	public void stop() {
		// Cancels and interrupts the consumer first, then shuts the pool down. Shutdown lets
		// already submitted tasks complete but accepts no new ones.
		started = false;
		if (consumer != null) {
			consumer.stop();
		}
		service.shutdown();
	}

	private class Consumer implements Runnable {
		/**
		 * Checked before each take. stop sets it and then interrupts the thread, so a blocked take
		 * wakes up and the loop sees the flag.
		 */
		volatile boolean cancel = false;
		private volatile Thread thread;

		@Override
		public void run() {
			thread = Thread.currentThread();
			// take blocks until a task arrives. An interrupt is logged and the loop keeps going
			// while cancel is false; stop interrupts it after setting cancel.
			while (!cancel) {
				try {
					ExcelSmartPreReadTask task = waitQueue.take();
					// The future is stored under the task id so that getRunnableFuture can return
					// it to callers waiting for this session.
					Future submit = service.submit(task);
					runningFutures.put(task.getTask().id(), submit);
				} catch (InterruptedException e) {
					FineLoggerFactory.getLogger().error(e.getMessage(), e);
				}
			}
		}

		public void stop() {
			this.cancel = true;
			if (thread != null) {
				thread.interrupt();
			}
		}
	}
}
