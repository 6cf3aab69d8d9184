/*
 * Mirrors an OCR text result: each Word holds one recognised string, alongside the count, log id
 * and direction values.
 */
package com.beltavan.hooray.entity.sharing;

import java.util.List;

public class Baidu_ocr_bean {


    public List<Word> words_result;
    public int words_result_num;
    public long log_id;
    public int direction;

    public class Word {
        public String words;
    }
}
