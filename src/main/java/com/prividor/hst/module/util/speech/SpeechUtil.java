/*
 * Reads text aloud through the platform TextToSpeech engine, held in the public field mTts. The
 * constructor creates an engine without a listener and sets pitch 1.0 and rate 0.8. Each play call
 * shuts that engine down and builds a new one whose init callback selects the China locale and
 * speaks the text, dropping anything queued.
 */
package com.prividor.hst.module.util.speech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class SpeechUtil {

	private Context context;

	public SpeechUtil(Context context) {
		this.context = context;
		init();
	}

	private void init() {
		mTts = new TextToSpeech(context, null);
		// 设置音调比例.1.0是常规
		mTts.setPitch(1.0f);
		// 设置语速
		mTts.setSpeechRate(0.8f);
	}

	public void play(String content) {
		TextToSpeech.OnInitListener listener = new TextToSpeech.OnInitListener() {

			@Override
			@SuppressLint("NewApi")
			public void onInit(int status) {


				if (status == TextToSpeech.SUCCESS) {
					int result = mTts.setLanguage(Locale.CHINA);

					if (result != TextToSpeech.LANG_MISSING_DATA
							&& result != TextToSpeech.LANG_NOT_SUPPORTED) {
						mTts.speak(content, TextToSpeech.QUEUE_FLUSH, null, "1");
					} else {
						// If the Chinese voice is missing or unsupported, a long toast is shown
						// and nothing is spoken.
						Toast.makeText(context, "不支持中文", Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		};
		// 设置监听；先释放上一个引擎
		stop();
		mTts = new TextToSpeech(context, listener);
	}

	public void stop() {
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
			mTts = null;
		}
	}

	public TextToSpeech mTts = null;

}
