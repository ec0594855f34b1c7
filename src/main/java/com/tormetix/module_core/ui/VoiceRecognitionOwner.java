/*
 * Declares paired start and end calls for voice recognition and for reviewing IseData results.
 */
package com.tormetix.module_core.ui;

import com.tormetix.module_core.net.IseData;

/**
 * @Description: 语音相关的操作分发层
 * 
 */
public interface VoiceRecognitionOwner {
	
	void startVoiceRecognition();
	
	void endVoiceRecognition();
	
    void startVoiceReview(IseData data);
	    
    void endVoiceReview();

}
