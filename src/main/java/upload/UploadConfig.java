/*
 * Upload settings built only through UploadConfigBuilder. The constructor copies the builder's
 * values and fills gaps: a record store from FileUploadRecordStore, a default name generator and a
 * DefaultUrlConfig when none is given. An HttpClientLib uploader is created only when a client was
 * set. Chunk and size limits, connection count, debug, cache and name generator have no builder
 * setter, so they always keep the builder defaults.
 */
package upload;

import java.io.File;

import upload.http.HttpClientLib;

import app.upload.listener.EventListener;

import okhttp3.w_2;

import upload.config.BaseUrlConfig;
import upload.config.DefaultUrlConfig;

import uploadrecord.FileUploadRecordStore;

public final class UploadConfig {

	public boolean debug;

	/**
	 * 上传文件分片大小
	 */
	public int chunkSize;

	/**
	 * 最大上传总大小
	 */
	public int maxSize;

	/**
	 * 最大上传文件缓存大小
	 */
	public int cacheSize;

	/**
	 * 文件上传最大字节数，默认4M
	 */
	public final int maxFileBytes;

	/**
	 * 每次上传同时对池大小，如果大于1可以同时多个请求上传
	 */
	public final int maxConnections;

	public final int timeout;

	/**
	 * 上传结果和配置存储
	 */
	public final UploadRecordStore cache;

	public final NameGenerator nameGenerator;

	/**
	 * 上传重试次数
	 */
	public final int retryCount;

	/**
	 * httpClient
	 */
	public HttpClientLib uploader;

	/**
	 * listener
	 */
	public HttpClientLib.HttpClientListener listener;

	public String url;

	public BaseUrlConfig handler;

	public EventListener eventListener;


	/**
	 * Default name: the local path, then "_._", then the reversed absolute path. Example: local
	 * "a", path "/x/y" gives "a_._y/x/".
	 */
	private NameGenerator orDefaultNameGenerator(final NameGenerator nameGenerator) {
		if (nameGenerator == null) {
			return new NameGenerator() {
				@Override
				public String generateName(String localFile, File file) {
					return localFile + "_._" +  new StringBuffer(file.getAbsolutePath()).reverse();
				}
			};
		} else {
			return nameGenerator;
		}
	}


	private UploadConfig(UploadConfigBuilder builder) {
		this.debug = builder.debug;
		this.chunkSize = builder.chunkSize;
		this.maxSize = builder.maxSize;
		this.cacheSize = builder.cacheSize;
		this.maxFileBytes = builder.maxFileBytes;
		this.maxConnections = builder.maxConnections;
		this.timeout = builder.timeout;
		this.cache = builder.cache != null ? builder.cache : FileUploadRecordStore.getInstance();
		this.nameGenerator = this.orDefaultNameGenerator(builder.nameGenerator);
		this.retryCount = builder.retryCount;
		// With no client the uploader stays null; the configured timeout is passed to
		// HttpClientLib.
		if (builder.client != null) {
			this.uploader = new HttpClientLib(builder.client, this.timeout);
		}
		this.listener = builder.listener;

		this.url = builder.url;

		// A null handler falls back to DefaultUrlConfig, so handler is never null after
		// construction.
		if (builder.handler == null) {
			this.handler = new DefaultUrlConfig();
		} else {
			this.handler = builder.handler;
		}
		this.eventListener = builder.eventListener;
	}

	/**
	 * Defaults: 1 MiB chunks, 2 MiB maximum size, 4 MiB cache and file limit, 10 connections,
	 * timeout 60, 2 retries. Each setter returns the builder, so calls can be chained.
	 */
	public static class UploadConfigBuilder {

		private boolean debug = false;

		private String url;

		private int chunkSize = 1024 * 1024;

		private int maxSize = 2 * 1024 * 1024;

		private int cacheSize = 4 * 1024 * 1024;

		private int maxFileBytes = 4 * 1024 * 1024;

		private int maxConnections = 10;


		private int timeout = 60;

		private UploadRecordStore cache = null;

		private NameGenerator nameGenerator = null;

		private w_2 client;

		private int retryCount = 2;

		private HttpClientLib.HttpClientListener listener;

		private BaseUrlConfig handler;
		private EventListener eventListener;
		/**
		 * Each call makes a new config from the builder's current values.
		 */
		public UploadConfig build() {
			return new UploadConfig(this);
		}

		public UploadConfigBuilder setListener(HttpClientLib.HttpClientListener listener) {
			this.listener = listener;
			return this;
		}

		public UploadConfigBuilder setHandler(BaseUrlConfig handler) {
			this.handler = handler;
			return this;
		}

		public UploadConfigBuilder setClient(w_2 client) {
			this.client = client;
			return this;
		}

		public UploadConfigBuilder setTimeout(int timeout) {
			this.timeout = timeout;
			return this;
		}

		public UploadConfigBuilder setRetryCount(int retryCount) {
			this.retryCount = retryCount;
			return this;
		}

		public UploadConfigBuilder setEventListener(EventListener eventListener) {
			this.eventListener = eventListener;
			return this;
		}


		public UploadConfigBuilder setUrl(String url) {
			this.url = url;
			return this;
		}

	}


}
