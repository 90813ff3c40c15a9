// Stand-in for libffmpeg (not served): runs the `ffmpeg` binary found on PATH (no binary is
// bundled). Callbacks come on the main thread: onStart, onProgress per output line, then
// onSuccess (exit 0) or onFailure, then onFinish.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.AsyncTask;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class FFmpeg {
	private static FFmpeg instance;

	private ExecuteTask running;

	private FFmpeg() {
	}

	public static synchronized FFmpeg getInstance(Context context) {
		if (instance == null) {
			instance = new FFmpeg();
		}
		return instance;
	}

	// Nothing to unpack: the binary is taken from PATH when a command runs.
	public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
		// Always reports success and never throws, unlike libffmpeg, whose loadBinary copies its
		// bundled binary and throws FFmpegNotSupportedException on a CPU it has no binary for.
		handler.onStart();
		handler.onSuccess();
		handler.onFinish();
	}

	public synchronized void execute(String[] cmd, ExecuteBinaryResponseHandler handler)
			throws FFmpegCommandAlreadyRunningException {
		// An empty cmd is not refused here and runs ffmpeg with no arguments, while libffmpeg
		// throws IllegalArgumentException for an empty command.
		if (running != null && running.getStatus() != AsyncTask.Status.FINISHED) {
			throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
		}
		running = new ExecuteTask(cmd, handler);
		running.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	// the ffmpeg file in the first PATH directory that has one, or null
	static File findBinary() {
		String path = System.getenv("PATH");
		if (path == null) {
			return null;
		}
		for (String dir : path.split(File.pathSeparator)) {
			File file = new File(dir, "ffmpeg");
			if (file.isFile() && file.canExecute()) {
				return file;
			}
		}
		return null;
	}

	private static class ExecuteTask extends AsyncTask<Void, String, Boolean> {
		private final String[] cmd;
		private final ExecuteBinaryResponseHandler handler;
		private final StringBuilder output = new StringBuilder();

		ExecuteTask(String[] cmd, ExecuteBinaryResponseHandler handler) {
			this.cmd = cmd;
			this.handler = handler;
		}

		@Override
		protected void onPreExecute() {
			handler.onStart();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			File binary = findBinary();
			if (binary == null) {
				output.append("ffmpeg binary not found on PATH");
				return false;
			}
			String[] command = new String[cmd.length + 1];
			command[0] = binary.getAbsolutePath();
			System.arraycopy(cmd, 0, command, 1, cmd.length);
			try {
				Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
				BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					output.append(line).append('\n');
					publishProgress(line);
				}
				return process.waitFor() == 0;
			} catch (IOException e) {
				output.append(e.toString());
				return false;
			} catch (InterruptedException e) {
				output.append(e.toString());
				return false;
			}
		}

		@Override
		protected void onProgressUpdate(String... lines) {
			for (String line : lines) {
				handler.onProgress(line);
			}
		}

		@Override
		protected void onPostExecute(Boolean ok) {
			if (ok) {
				handler.onSuccess(output.toString());
			} else {
				handler.onFailure(output.toString());
			}
			handler.onFinish();
		}
	}
}
