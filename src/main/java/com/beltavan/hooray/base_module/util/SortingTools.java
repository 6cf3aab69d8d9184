/*
 * Sorts a range of a Long array in place by recursive quicksort.
 */
package com.beltavan.hooray.base_module.util;

/**
 * 排序
 */
public class SortingTools {

    /**
     * 快速排序，把 arr[low..high] 升序排列；high < low 时不做任何事
     */
    public static void quickSort(Long[] arr, int low, int high) {
        if (low >= high) {
            return;
        }
        Long pivot = arr[low];
        int i = low;
        int j = high;
        while (i < j) {
            while (i < j && arr[j] >= pivot) j--;
            arr[i] = arr[j];
            while (i < j && arr[i] <= pivot) i++;
            arr[j] = arr[i];
        }
        // Example [3,1,4,2]: values shift through the hole at i until i meets j at 2, giving
        // [2,1,3,4].
        arr[i] = pivot;
        quickSort(arr, low, i - 1);
        quickSort(arr, i + 1, high);
    }
}
