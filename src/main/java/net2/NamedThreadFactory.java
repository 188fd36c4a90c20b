/*
 * Creates daemon threads named with a fixed prefix plus the given name, so they never keep the JVM
 * running.
 */
package net2;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory{

	private final String name;
	
	public NamedThreadFactory(String name){
		this.name = name;
	}
	
	@Override
	public Thread newThread(Runnable r) {
		Thread t = new Thread(r);
		t.setName("DrameRo-" + this.name);
		t.setDaemon(true);
		return t;
	}

}
