package ralbelor.core;

import ralbelor.object.WebCtrlMailContent;

/**
 * 功能描述: callback listener<BR>
 */
public interface CallbackListener {

    /**
     * 功能描述: onError<BR>
     * 
     * @param errorCode errorCode
     */
    void onError(int errorCode);

    /**
     * Like the other Detail methods, this pairs a primary code with a secondary one, and both are
     * plain ints with no checking here. The interface declares no default methods, so every
     * implementer must define this and all sibling callbacks, even ones it ignores.
     * onSupportChanged can receive TUP_BUT as well as true or false.
     */
    void onErrorDetail(int errorCode, int errorDetail);

    /**
     * 功能描述: onErrorText<BR>
     * 
     * @param errorText errorText
     */
    void onErrorText(String errorText);

    /**
     * 功能描述: onCompleted<BR>
     */
    void onCompleted();

    /**
     * 功能描述: onCount<BR>
     * 
     * @param count count
     */
    void onCount(int count);

    /**
     * 功能描述: onCountDetail<BR>
     * 
     * @param count count
     * @param countDetail countDetail
     */
    void onCountDetail(int count, int countDetail);

    /**
     * 功能描述: onIndex<BR>
     * 
     * @param index index
     */
    void onIndex(int index);

    /**
     * 功能描述: onIndexDetail<BR>
     * 
     * @param index index
     * @param indexDetail indexDetail
     */
    void onIndexDetail(int index, int indexDetail);

    /**
     * 功能描述: onRate<BR>
     * 
     * @param rate rate
     */
    void onRate(int rate);

    /**
     * 功能描述: onRateDetail<BR>
     * 
     * @param rate rate
     * @param rateDetail rateDetail
     */
    void onRateDetail(int rate, int rateDetail);

    /**
     * 功能描述: onSize<BR>
     * 
     * @param size size
     */
    void onSize(int size);

    /**
     * 功能描述: onSizeDetail<BR>
     * 
     * @param size size
     * @param sizeDetail sizeDetail
     */
    void onSizeDetail(int size, int sizeDetail);

    /**
     * 功能描述: onMode<BR>
     * 
     * @param mode mode
     */
    void onMode(int mode);

    /**
     * 功能描述: onModeDetail<BR>
     * 
     * @param mode mode
     * @param modeDetail modeDetail
     */
    void onModeDetail(int mode, int modeDetail);

    /**
     * 功能描述: onPort<BR>
     * 
     * @param port port
     */
    void onPort(int port);

    /**
     * 功能描述: onPortDetail<BR>
     * 
     * @param port port
     * @param portDetail portDetail
     */
    void onPortDetail(int port, int portDetail);

    /**
     * 功能描述: onLevel<BR>
     * 
     * @param level level
     */
    void onLevel(int level);

    /**
     * 功能描述: onLevelDetail<BR>
     * 
     * @param level level
     * @param levelDetail levelDetail
     */
    void onLevelDetail(int level, int levelDetail);

    /**
     * 功能描述: onTimeout<BR>
     * 
     * @param timeout timeout
     */
    void onTimeout(int timeout);

    /**
     * 功能描述: onTimeoutDetail<BR>
     * 
     * @param timeout timeout
     * @param timeoutDetail timeoutDetail
     */
    void onTimeoutDetail(int timeout, int timeoutDetail);

    /**
     * 功能描述: onSwitch<BR>
     * 
     * @param switchValue switchValue
     */
    void onSwitch(int switchValue);

    /**
     * 功能描述: onSwitchDetail<BR>
     * 
     * @param switchValue switchValue
     * @param switchDetail switchDetail
     */
    void onSwitchDetail(int switchValue, int switchDetail);

    /**
     * 功能描述: onReason<BR>
     * 
     * @param reason reason
     */
    void onReason(int reason);

    /**
     * 功能描述: onState<BR>
     * 
     * @param state state
     */
    void onState(int state);

    /**
     * 功能描述: onStateDetail<BR>
     * 
     * @param state state
     * @param stateDetail stateDetail
     */
    void onStateDetail(int state, int stateDetail);

    /**
     * 功能描述: onCodePair<BR>
     * 
     * @param code code
     * @param extend extend
     */
    void onCodePair(int code, int extend);

    /**
     * 功能描述: onCodeTriple<BR>
     * 
     * @param code code
     * @param codeDetail codeDetail
     * @param extend extend
     */
    void onCodeTriple(int code, int codeDetail, int extend);

    /**
     * 功能描述: onCode<BR>
     * 
     * @param code code
     */
    void onCode(int code);

    /**
     * 功能描述: onCodeText<BR>
     * 
     * @param code code
     * @param text text
     */
    void onCodeText(int code, String text);

    /**
     * 功能描述: onDeviceFound<BR>
     * 
     * @param result result
     * @param termIpAddress termIpAddress
     * @param tempKey tempKey
     * @param remainTimes remainTimes
     * @param remainLockTime remainLockTime
     */
    void onDeviceFound(int result, String termIpAddress, String tempKey,
            int remainTimes, int remainLockTime);
    
    /**
     * 功能描述: 是否支持某项特性<BR>
     * 
     * @param state 支持状态
     */
    void onSupportChanged(TriState state);
    
    /**
     * 功能描述: 显示邮件内容/主题<BR>
     * 
     * @param mailContent 邮件内容/主题
     */
    void onMailContent(WebCtrlMailContent mailContent);
    
    /**
     * 功能描述: 文字信息回调<BR>
     * 
     * @param airSolution 模块ID
     * @param airSiteName 文字信息
     */
    void onTextPair(String airSolution, String airSiteName);
}
