/*
 * Holds the per-visitor captcha state: ip and session id, language, the redirect targets for a
 * right or wrong answer, a PictureMaker and the current CaptchaData puzzle with its counters and
 * passed flag. The constructor reads the redirects once for its language, then init clears the
 * identity and calls prepareForNew, which resets the counters and draws a fresh puzzle.
 */
package com.ixmelia.easycaptcha.data;

import com.ixmelia.easycaptcha.logic.PictureMaker;

public class CaptchaSession {
	
	private String ip;
	private String sessionID;
	private String language;
	
	private int tries;
	private int stage;
	
	private String redirectCorrect;
	private String redirectWrong;
	
	private CaptchaData data;
	
	private boolean passed;
	
	private PictureMaker pictureMaker;
	
	public CaptchaSession(String language) {
		// Language must be set before init, since prepareForNew builds CaptchaData from it.
		this.language = language;
		redirectCorrect = GeneralSettings.correctRedirect.get(language).toString();
		redirectWrong = GeneralSettings.wrongRedirect.get(language).toString();
		init();
	}
	
	public void init() {
		ip = "";
		sessionID = "";
		pictureMaker = new PictureMaker();
		prepareForNew();
	}
	
	public void prepareForNew() {
		tries = 0;
		stage = 0;
		passed = false;
		// A new CaptchaData uses the current language, but the redirect fields keep the one given
		// to the constructor, as setLanguage does not touch them.
		data = new CaptchaData(language);
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public int getTries() {
		return tries;
	}

	public void setTries(int tries) {
		this.tries = tries;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public String getRedirectCorrect() {
		return redirectCorrect;
	}

	public void setRedirectCorrect(String redirectCorrect) {
		this.redirectCorrect = redirectCorrect;
	}

	public String getRedirectWrong() {
		return redirectWrong;
	}

	public void setRedirectWrong(String redirectWrong) {
		this.redirectWrong = redirectWrong;
	}

	public boolean isPassed() {
		return passed;
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	public PictureMaker getPictureMaker() {
		return pictureMaker;
	}

	public void setPictureMaker(PictureMaker pictureMaker) {
		this.pictureMaker = pictureMaker;
	}

	public CaptchaData getData() {
		return data;
	}

	public void setData(CaptchaData data) {
		this.data = data;
	}
	
}
