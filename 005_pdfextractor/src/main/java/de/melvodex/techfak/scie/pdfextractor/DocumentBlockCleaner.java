/*
 * Removes short text blocks that recur, by string similarity, on later pages of a Document.
 * blockCleanup walks the pages in order. For each block under SMALLBLOCKSIZE characters,
 * findBestMatches takes the most similar short block on every later page, and optimize drops the
 * pages whose match lowers the overall score. If any kept match scores above REMOVETHRESHOLD, the
 * matched blocks on later pages and the block itself are removed. One cache of block strings
 * serves all comparisons of a call.
 */
package de.melvodex.techfak.scie.pdfextractor;

import de.melvodex.techfak.scie.pdfextractor.structure.Document;
import de.melvodex.techfak.scie.pdfextractor.structure.TextBlock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DocumentBlockCleaner {

    /**
     * Exclusive upper bound on string length for blocks taking part in matching, on the starting
     * page and on later pages alike.
     */
    public static final int SMALLBLOCKSIZE = 200;

    /**
     * A block is removed only if at least one kept match scores strictly above this value.
     */
    public static final double REMOVETHRESHOLD = 0.7;

    public void blockCleanup(Document doc) {

        // Caches toString() of blocks on later pages for the whole call, since each block is
        // compared again for every earlier page.
        HashMap<TextBlock, String> convertedBlocks = new HashMap<TextBlock,
                String>();


        for (int startPageIdx = 0; startPageIdx < doc.content.size();
             startPageIdx++) {
            // Blocks of the current page are collected and removed after the loop, because the
            // page's list is being iterated here.
            HashSet<TextBlock> blocksToRemove = new HashSet<TextBlock>();
            for (TextBlock block : doc.content.get(startPageIdx).content) {
                String blockString = block.toString();
                if (blockString.length() < SMALLBLOCKSIZE) {
                    FittingBlock[] fittingBlocks = findBestMatches(doc,
                            blockString, convertedBlocks, startPageIdx);
                    optimize(fittingBlocks);
                    double maxConfidence = 0;
                    for (int i = 0; i < fittingBlocks.length; i++) {
                        if (fittingBlocks[i] != null && fittingBlocks[i]
                                .getMatchConfidence() > maxConfidence) {
                            maxConfidence = fittingBlocks[i]
                                    .getMatchConfidence();
                        }
                    }
                    // Matches on later pages are removed at once, because only the current page's
                    // list is under iteration. Removed blocks are then no longer candidates when
                    // their own page becomes the starting page.
                    if (maxConfidence > REMOVETHRESHOLD) {
                        for (int i = 0; i < fittingBlocks.length; i++) {
                            if (fittingBlocks[i] != null && fittingBlocks[i]
                                    .getMatch() != null) {
                                // Slot i of the match array belongs to page startPageIdx + 1 + i.
                                doc.content.get(startPageIdx + 1 + i)
                                        .content.remove(fittingBlocks[i]
                                        .getMatch());
                            }
                        }
                        blocksToRemove.add(block);
                    }
                }
            }
            List<TextBlock> currentBlocks = doc.content.get(startPageIdx)
                    .content;
            for (TextBlock blockToRemove : blocksToRemove) {
                currentBlocks.remove(blockToRemove);
            }
        }
    }

    //returns array of best matches of startPage block to all other pages
    private FittingBlock[] findBestMatches(Document doc, String blockString,
                                           HashMap<TextBlock, String> convertedBlocks,
                                           int startPageIdx) {
        StringSimilarity simAlgo = new StringSimilarity();
        // One slot per later page. For the last page the array is empty, so nothing matches and
        // nothing is removed.
        FittingBlock[] fittingBlocks = new FittingBlock[doc.content.size() -
                startPageIdx - 1];

        for (int otherPageIdx = startPageIdx + 1; otherPageIdx <
                doc.content.size(); otherPageIdx++) {
            double maxConfidence = 0;
            TextBlock maxBlock = null;
            for (TextBlock otherBlock : doc.content.get(otherPageIdx)
                    .content) {
                String otherString = convertedBlocks.get(otherBlock);
                if (otherString == null) {
                    otherString = otherBlock.toString();
                    convertedBlocks.put(otherBlock, otherString);
                }
                if (otherString.length() < SMALLBLOCKSIZE) {
                    double confidence = simAlgo.calculate(blockString,
                            otherString);
                    // Strictly greater, so a page whose short blocks all score 0, or that has
                    // none, gives confidence 0 with a null match.
                    if (confidence > maxConfidence) {
                        maxConfidence = confidence;
                        maxBlock = otherBlock;
                    }
                }
            }
            fittingBlocks[otherPageIdx - startPageIdx - 1] = new FittingBlock
                    (maxConfidence, maxBlock);
        }
        return fittingBlocks;
    }

    //optimizes block matching vector by deleting small confidence values
    private void optimize(FittingBlock[] fittingBlocks) {
        // Scores a match set as the number of pages times the product of their confidences. It
        // drops the weakest matches, setting them to null, while the score strictly improves.
        // Example: 0.9, 0.8 and 0.2 score 3 × 0.144 = 0.432; dropping 0.2 gives 2 × 0.72 = 1.44,
        // so 0.2 is dropped. Dropping 0.8 would give 1 × 0.9 = 0.9, so the loop stops with 0.9 and
        // 0.8 kept.
        double currentConfidence = 1;
        for (FittingBlock block : fittingBlocks) {
            currentConfidence *= block.getMatchConfidence();
        }
        int currentPages = fittingBlocks.length;
        double optimum = currentPages * currentConfidence;
        List<FittingBlock> blockList = new ArrayList<FittingBlock>(Arrays
                .asList(fittingBlocks));
        Collections.sort(blockList);
        ArrayDeque<FittingBlock> blockQueue = new ArrayDeque<FittingBlock>(blockList);
        while (!blockQueue.isEmpty()) {
            FittingBlock lowestConfidenceBlock = blockQueue.poll();
            // A zero cannot be divided out, so the product is recomputed from the remaining blocks
            // and the drop is forced. Zeros sort first, so every zero match is dropped.
            boolean zeroMatch = lowestConfidenceBlock.getMatchConfidence() == 0;
            if (zeroMatch) {
                currentConfidence = 1;
                for (FittingBlock remaining : blockQueue) {
                    currentConfidence *= remaining.getMatchConfidence();
                }
            } else {
                currentConfidence /= lowestConfidenceBlock.getMatchConfidence();
            }
            currentPages--;
            double current = currentConfidence * currentPages;
            if (current > optimum || zeroMatch) {
                optimum = current;
                for (int i = 0; i < fittingBlocks.length; i++) {
                    // Found by identity, so only the slot holding this very object is cleared.
                    if (lowestConfidenceBlock == fittingBlocks[i]) {
                        fittingBlocks[i] = null;
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * Best match found on one later page; ordered by confidence alone, so optimize can sort the
     * matches ascending.
     */
    private static class FittingBlock implements Comparable<FittingBlock> {
        private final double matchConfidence;

        private final TextBlock match;


        public FittingBlock(double matchConfidence, TextBlock match) {
            this.matchConfidence = matchConfidence;
            this.match = match;
        }

        public TextBlock getMatch() {
            return match;
        }

        public double getMatchConfidence() {
            return matchConfidence;
        }

        @Override
        public int compareTo(FittingBlock o) {
            return Double.compare(matchConfidence, o.matchConfidence);
        }

    }
}
