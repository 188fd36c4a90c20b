/*
 * Process-wide record of when each host string was last marked, in epoch milliseconds. filterHosts
 * returns a new list that keeps hosts never marked, or marked more than expireMillis (five
 * minutes) ago, in input order; a null or empty input gives an empty list.
 */
package net2;

import com.obratec.ting.android.im.base.model.HostAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HostTimeoutCache {

	public ConcurrentHashMap<String, Long> hostTimes;
	//最大超时时间
	public static long expireMillis = 5 * 60 * 1000;

	public static HostTimeoutCache getInstance(){
		return Holder.INSTANCE;
	}
	
	private HostTimeoutCache(){
		hostTimes = new ConcurrentHashMap<String, Long>();
	}
	
	public List<HostAddress> filterHosts(List<HostAddress> hosts){
		List<HostAddress> result = new ArrayList<HostAddress>();
		if (hosts != null && hosts.size() > 0) {
			for (HostAddress host : hosts) {
				if (hostTimes.containsKey(host.getHost())) {
					Long time = hostTimes.get(host.getHost());
					// Example: a host marked 2 minutes ago is dropped, one marked 6 minutes ago is
					// kept.
					if (time != null && System.currentTimeMillis() - time > expireMillis) {
						result.add(host);
					}
				} else {
					result.add(host);
				}
			}
		}
		return result;
	}
	
    /**
     * The holder class is loaded only on the first getInstance call, which builds the single
     * instance lazily, with class loading making it visible to every thread.
     */
    private static class Holder {
    	private static final HostTimeoutCache INSTANCE = new HostTimeoutCache();
    }
	
}
