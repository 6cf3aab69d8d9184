/*
 * Holds an OCR response: direction, log id, result count and a list of recognized word strings.
 */
package com.beltavan.hooray.bean.sharing;

import java.util.List;

public class Baidu_ocr_bean {
    public int direction;
    public long log_id;
    public int words_result_num;

    public List<Word> words_result;

    public class Word {
        public String words;
    }
}
